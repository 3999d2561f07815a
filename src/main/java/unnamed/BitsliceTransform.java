/*
 * Runs one fixed, branch-free network of bitwise operations over the fields of a shared
 * BitsliceState. Each step reads fields, combines them with AND, AND-NOT, OR or XOR, and writes
 * the result back into the same object. Some fields are inputs that must already hold values on
 * entry. Others are scratch that is overwritten many times. A further set is updated by XOR with a
 * freshly computed term: most of these exactly once, and x7, x15, x19, x37 and x57 twice. Because
 * Java's &, |, ^ and ~ act on each bit position separately, every bit lane of the words is an
 * independent evaluation of the same network.
 */
package unnamed;

/**
 * Applies a fixed boolean circuit to the words held in the shared state.
 * The byte arrays passed to {@link #transform(byte[], byte[])} are not read here.
 */
final class BitsliceTransform implements BlockTransform {
    
    /**
     * The only state this transform holds. Every effect of transform is a read or write on this
     * object. The caller that supplied it sees the results after the call returns.
     */
    private final BitsliceState state;
    
    /**
     * Stores the reference as given, with no check. A null argument is accepted here and only
     * fails, with a NullPointerException, at the first field access inside transform.
     */
    BitsliceTransform( BitsliceState state ) {
      this.state = state;
    }

    /* (non-Javadoc)
     * @see unnamed.BlockTransform#transform(byte[], byte[])
     */
    @Override
    public final void transform( byte[] input, byte[] output ) {
        // The order of these assignments carries meaning. Many fields are reused as scratch, so
        // moving a line can change which version of a field a later line reads. Here x118 is set,
        // folded into x149 on the next line, and then reused at once for an unrelated value.
        state.x118 = state.x29 & ~state.x45;
        // XORs into the existing x149 rather than replacing it, so the result depends on what x149
        // held on entry. With x29 = 1100 and x45 = 1010, x118 is 0100, and an entry x149 of 0011
        // becomes 0111.
        state.x149 = state.x118 ^ state.x149;
        state.x118 = state.x53 | state.x45;
        state.x118 = state.x103 ^ state.x118;
        // x88 holds the bits where x45 and x29 differ, and x139 below holds the bits they share.
        // With x29 = 1100 and x45 = 1010 these are 0110 and 1000.
        state.x88 = state.x45 ^ state.x29;
        state.x141 = state.x88 ^ state.x53;
        state.x77 = state.x88 & ~state.x53;
        state.x139 = state.x45 & state.x29;
        // The two steps reduce to x139 & x53, because XORing x139 with x139 & ~x53 clears exactly
        // the bits where x53 is 0. With x139 = 1000 and x53 = 0001 the masked term is 1000 and the
        // result 0000.
        state.x140 = state.x139 & ~state.x53;
        state.x140 = state.x139 ^ state.x140;
        state.x159 = state.x53 | state.x139;
        state.x159 = state.x103 ^ state.x159;
        // Same OR that x159 held before its XOR with x103, kept in its own field because this copy
        // is later ORed with x37 and XORed with x77.
        state.x112 = state.x53 | state.x139;
        state.x104 = state.x29 & ~state.x139;
        state.x67 = state.x53 | state.x104;
        state.x67 = state.x103 ^ state.x67;
        // x164 becomes x45 ^ (x139 & ~x53), and x129 below is the same masked term XORed with x29
        // instead. Both keep these values until the steps that use x37.
        state.x164 = state.x139 & ~state.x53;
        state.x164 = state.x45 ^ state.x164;
        state.x129 = state.x139 & ~state.x53;
        state.x129 = state.x29 ^ state.x129;
        // x82 and, two lines below, x72 are read with the values they had on entry before being
        // overwritten, so the caller's contents of these fields feed the network.
        state.x82 = state.x82 & ~state.x34;
        state.x82 = state.x99 ^ state.x82;
        state.x72 = state.x34 | state.x72;
        state.x72 = state.x100 ^ state.x72;
        state.x72 = state.x50 & ~state.x72;
        state.x72 = state.x82 ^ state.x72;
        // First XOR update of x7. Every read of x7 until its second update, after x4 and x26
        // exist, sees this intermediate value.
        state.x7 = state.x72 ^ state.x7;
        state.x72 = state.x26 & state.x34;
        state.x72 = state.x2 ^ state.x72;
        // A chain of four XORs in which each field absorbs the one before it. x25 therefore ends
        // as the XOR of x72 with the entry values of x133, x73, x85 and x25. After the chain,
        // x133, x73 and x85 are reused as scratch.
        state.x133 = state.x72 ^ state.x133;
        state.x73 = state.x133 ^ state.x73;
        state.x85 = state.x73 ^ state.x85;
        state.x25 = state.x85 ^ state.x25;
        // Reads the x25 just produced. Moving these steps above the chain would pick up the entry
        // value instead.
        state.x85 = state.x17 & ~state.x25;
        state.x73 = state.x25 | state.x17;
        // x133 starts as the same OR held in x73. The XOR with x17 then strips it to x25 & ~x17.
        // With x25 = 0110 and x17 = 0011 the OR is 0111 and the result 0100.
        state.x133 = state.x25 | state.x17;
        state.x133 = state.x17 ^ state.x133;
        state.x133 = state.x33 & ~state.x133;
        state.x133 = state.x133 & ~state.x9;
        // x106 is ORed with x25 and later XORed with a term built from x66. It then passes through
        // x124 into x0.
        state.x106 = state.x25 | state.x106;
        // x117 is read with its entry value, masked by x34 and mixed with the entry x155. The
        // result flows through x132 into x57.
        state.x117 = state.x117 & ~state.x34;
        state.x117 = state.x155 ^ state.x117;
        state.x132 = state.x117 ^ state.x132;
        // x57 is updated here and again near the end of the method, so every read of x57 in
        // between sees this intermediate value.
        state.x57 = state.x132 ^ state.x57;
        // x132 holds the bits set in both x57 and x41. It feeds x147, x117 and x155.
        state.x132 = state.x57 & state.x41;
        state.x147 = state.x132 ^ state.x147;
        state.x147 = state.x147 | state.x3;
        state.x147 = state.x57 ^ state.x147;
        // (x33 & x132) ^ x132 equals x132 & ~x33. With x132 = 1010 and x33 = 1000 it gives 0010.
        // This x117 is consumed only by x102 before being rebuilt as x41 & ~x132.
        state.x117 = state.x33 & state.x132;
        state.x117 = state.x132 ^ state.x117;
        state.x102 = state.x117 ^ state.x102;
        state.x102 = state.x25 | state.x102;
        state.x117 = state.x41 & ~state.x132;
        // x155 and x72 start from the same value x33 & ~x117 and then take separate paths. x72 is
        // masked by x3 next, while x155 waits for x66.
        state.x155 = state.x33 & ~state.x117;
        state.x72 = state.x33 & ~state.x117;
        state.x72 = state.x3 & ~state.x72;
        state.x82 = state.x117 ^ state.x33;
        // x100 is x41 & ~x57 restricted to the x33 lanes. x99 keeps the x3 lanes outside it, and
        // both are completed further down.
        state.x100 = state.x41 & ~state.x57;
        state.x100 = state.x33 & state.x100;
        state.x99 = state.x3 & ~state.x100;
        // x119 absorbs x57 by XOR and is read for x74 before being overwritten with x33 & x57.
        state.x119 = state.x57 ^ state.x119;
        state.x74 = state.x119 | state.x3;
        state.x74 = state.x25 | state.x74;
        state.x74 = state.x119 ^ state.x74;
        // ORing with x49 forces every lane where x49 is 1, so x74 is 1 there whatever the earlier
        // terms were.
        state.x74 = state.x49 | state.x74;
        state.x119 = state.x33 & state.x57;
        state.x56 = state.x119 & ~state.x3;
        // x154 is XOR-updated with x57 & ~x41. It then feeds x124 here and x155 later, so its
        // entry value influences both.
        state.x124 = state.x57 & ~state.x41;
        state.x154 = state.x124 ^ state.x154;
        state.x124 = state.x3 & state.x154;
        state.x124 = state.x25 | state.x124;
        // x138 is x57 | x41. x66 absorbs it by XOR, and the updated x66 is folded into x72 and
        // then into x102.
        state.x138 = state.x57 | state.x41;
        state.x66 = state.x138 ^ state.x66;
        state.x72 = state.x66 ^ state.x72;
        state.x102 = state.x72 ^ state.x102;
        state.x99 = state.x138 ^ state.x99;
        state.x99 = state.x99 & ~state.x25;
        // x72 is rebuilt as x3 & ~x57 right after its previous value went into x102. It is
        // completed later through x144 on its way into x36.
        state.x72 = state.x3 & ~state.x57;
        // x66 now becomes x57 ^ x41, replacing its value from two steps earlier. Every later read
        // of x66 in this section uses this value.
        state.x66 = state.x57 ^ state.x41;
        // The x81 chain alternates masks and XORs, including AND-NOT with x25 and OR with x49,
        // before x102 is mixed in. The final x81 is XORed into x105, which later acts as an
        // AND-NOT and OR selector for several terms.
        state.x81 = state.x33 & state.x66;
        state.x81 = state.x117 ^ state.x81;
        state.x81 = state.x3 & ~state.x81;
        state.x81 = state.x119 ^ state.x81;
        state.x81 = state.x81 & ~state.x25;
        state.x81 = state.x56 ^ state.x81;
        state.x81 = state.x49 | state.x81;
        state.x81 = state.x102 ^ state.x81;
        state.x105 = state.x81 ^ state.x105;
        // x143 absorbs x66, and the XOR with x3 flips every lane where x3 is 1. Its only other
        // read is as the last term of x124.
        state.x143 = state.x66 ^ state.x143;
        state.x143 = state.x143 ^ state.x3;
        // x155 is reused for three separate values in a row. Each group hands its result to x106,
        // x99 and x124 in turn, so each group must run after the previous result has been
        // consumed.
        state.x155 = state.x66 ^ state.x155;
        state.x155 = state.x155 & ~state.x3;
        state.x155 = state.x82 ^ state.x155;
        state.x106 = state.x155 ^ state.x106;
        state.x155 = state.x3 & state.x66;
        state.x155 = state.x82 ^ state.x155;
        state.x99 = state.x155 ^ state.x99;
        state.x155 = state.x33 & state.x66;
        state.x155 = state.x132 ^ state.x155;
        state.x155 = state.x155 | state.x3;
        state.x155 = state.x154 ^ state.x155;
        state.x124 = state.x155 ^ state.x124;
        // Clearing the x49 lanes before XORing x106 means that, where x49 is 1, x0 receives only
        // x106 from this chain.
        state.x124 = state.x124 & ~state.x49;
        state.x124 = state.x106 ^ state.x124;
        // x0 is updated only here. Its new value is read many times later as a selector in OR and
        // AND terms.
        state.x0 = state.x124 ^ state.x0;
        // x124 is rebuilt from scratch for a second result, which reaches x14 through x74. x14 is
        // written only here.
        state.x124 = state.x33 & ~state.x66;
        state.x124 = state.x138 ^ state.x124;
        state.x124 = state.x124 | state.x3;
        state.x124 = state.x100 ^ state.x124;
        state.x124 = state.x124 & ~state.x25;
        state.x124 = state.x143 ^ state.x124;
        state.x74 = state.x124 ^ state.x74;
        state.x14 = state.x74 ^ state.x14;
        // x144 absorbs x66 and feeds the chain that ends in x36. The updated x36 is read at once
        // with x6 to start the next x72.
        state.x144 = state.x66 ^ state.x144;
        state.x72 = state.x144 ^ state.x72;
        state.x72 = state.x25 | state.x72;
        state.x72 = state.x147 ^ state.x72;
        state.x72 = state.x72 | state.x49;
        state.x72 = state.x99 ^ state.x72;
        state.x36 = state.x72 ^ state.x36;
        // This x72 is not read again until it absorbs a term built from x28 and x67. No step in
        // between may reuse x72.
        state.x72 = state.x6 | state.x36;
        // x59 is built from entry values and folded into x48. The updated x48 then masks the entry
        // values of several fields in the groups below.
        state.x59 = state.x130 | state.x59;
        state.x59 = state.x18 ^ state.x59;
        state.x48 = state.x59 ^ state.x48;
        // x70 & x48 keeps the x70 lanes where x48 is 1. The neighbouring groups use x48 & ~field
        // instead, keeping the x48 lanes where that field is 0.
        state.x70 = state.x70 & state.x48;
        state.x70 = state.x123 ^ state.x70;
        state.x150 = state.x48 & ~state.x150;
        state.x150 = state.x122 ^ state.x150;
        // x150 and x131 are set aside here. x150 is completed after x111 and ends in x15, while
        // x131 waits until x86 is recomputed near the x1 update.
        state.x150 = state.x150 & ~state.x86;
        state.x131 = state.x48 & ~state.x131;
        state.x131 = state.x153 ^ state.x131;
        state.x93 = state.x48 & ~state.x93;
        state.x93 = state.x114 ^ state.x93;
        state.x93 = state.x86 | state.x93;
        state.x93 = state.x70 ^ state.x93;
        // x37 is XOR-updated here and once more after x40 exists. Most of the following section
        // reads this intermediate x37.
        state.x37 = state.x93 ^ state.x37;
        // x103 still holds its entry value here. It is overwritten only after the x2 update.
        state.x93 = state.x37 | state.x103;
        state.x93 = state.x157 ^ state.x93;
        // x93 becomes the x7 lanes where the intermediate term is 0. It is then XORed with x158,
        // masked by x61, and joined with x140 into x2.
        state.x93 = state.x7 & ~state.x93;
        // x141 was set from x88 and x53 at the start. After absorbing x37, its only use before
        // being overwritten is in x140.
        state.x141 = state.x141 ^ state.x37;
        state.x157 = state.x37 & ~state.x146;
        state.x157 = state.x140 ^ state.x157;
        // (x157 & x7) ^ x157 equals x157 & ~x7. Taking x61 & ~ of that keeps the x61 lanes where
        // x157 is 0 or x7 is 1.
        state.x70 = state.x157 & state.x7;
        state.x70 = state.x157 ^ state.x70;
        state.x70 = state.x61 & ~state.x70;
        // x112 becomes x7 & (x77 ^ (x37 | x112)). It is later XORed with x67 and merged into x98.
        state.x112 = state.x37 | state.x112;
        state.x112 = state.x77 ^ state.x112;
        state.x112 = state.x7 & state.x112;
        state.x159 = state.x159 & ~state.x37;
        state.x159 = state.x89 ^ state.x159;
        state.x159 = state.x7 & ~state.x159;
        // x118 still holds x103 ^ (x53 | x45) from the start. The x37 lanes where it is 0 are
        // selected and XORed with x146, giving the value merged into x159.
        state.x118 = state.x37 & ~state.x118;
        state.x118 = state.x146 ^ state.x118;
        state.x159 = state.x118 ^ state.x159;
        // x158 is read with its entry value. Its updated form is consumed by x93 before x158 is
        // reassigned.
        state.x158 = state.x158 & ~state.x37;
        state.x158 = state.x53 ^ state.x158;
        state.x93 = state.x158 ^ state.x93;
        state.x93 = state.x61 & state.x93;
        state.x140 = state.x140 & ~state.x37;
        state.x140 = state.x139 ^ state.x140;
        state.x140 = state.x7 & ~state.x140;
        state.x140 = state.x141 ^ state.x140;
        state.x93 = state.x140 ^ state.x93;
        // x2 is written only here. The steps that follow put four copies of x135 | x2 into x93,
        // x140, x158 and x118, because each copy is later modified differently.
        state.x2 = state.x93 ^ state.x2;
        state.x93 = state.x135 | state.x2;
        state.x140 = state.x135 | state.x2;
        state.x141 = state.x135 & ~state.x2;
        state.x158 = state.x135 | state.x2;
        // The XOR with x135 leaves x2 & ~x135. With x2 = 1100 and x135 = 0110 the OR is 1110 and
        // x118 becomes 1000.
        state.x118 = state.x2 | state.x135;
        state.x118 = state.x135 ^ state.x118;
        // First overwrite of x103. From here on it reads as x149 ^ (x37 | x103), using the x149
        // built at the start.
        state.x103 = state.x37 | state.x103;
        state.x103 = state.x149 ^ state.x103;
        state.x67 = state.x37 | state.x67;
        state.x67 = state.x146 ^ state.x67;
        state.x112 = state.x67 ^ state.x112;
        // x67 is reassigned to x21 & ~x37 after its earlier value was consumed by x112. The new
        // value waits until x89 is available.
        state.x67 = state.x21 & ~state.x37;
        state.x146 = state.x146 & ~state.x37;
        state.x146 = state.x164 ^ state.x146;
        // Up to the x34 update, x37, x5, x21, x29 and x84 combine through short-lived temporaries.
        // Several of these are reassigned more than once, so each read refers to the most recent
        // assignment above it.
        state.x164 = state.x37 | state.x5;
        // x149 and x89 start as the same x21 & x164. x89 is then mixed with x114, while x149 is
        // completed with the masked x164.
        state.x149 = state.x21 & state.x164;
        state.x89 = state.x21 & state.x164;
        // With x164 = x37 | x5, masking by ~x5 leaves x37 & ~x5. For x37 = 1010 and x5 = 0110,
        // x164 is 1110 and the masked value 1000.
        state.x164 = state.x164 & ~state.x5;
        state.x149 = state.x164 ^ state.x149;
        state.x149 = state.x29 & ~state.x149;
        state.x164 = state.x21 & ~state.x37;
        state.x157 = state.x21 & state.x37;
        state.x114 = state.x5 & ~state.x37;
        state.x89 = state.x114 ^ state.x89;
        state.x101 = state.x89 ^ state.x101;
        state.x101 = state.x84 & state.x101;
        state.x114 = state.x21 & state.x114;
        state.x114 = state.x5 ^ state.x114;
        state.x89 = state.x37 & state.x5;
        state.x157 = state.x89 ^ state.x157;
        state.x157 = state.x29 & ~state.x157;
        state.x157 = state.x114 ^ state.x157;
        state.x153 = state.x21 & state.x89;
        state.x153 = state.x29 & ~state.x153;
        state.x153 = state.x120 ^ state.x153;
        state.x101 = state.x153 ^ state.x101;
        // x101 is split using x121: x153 takes the OR with x121 and x101 keeps the AND. Each is
        // later XORed with x122.
        state.x153 = state.x101 | state.x121;
        state.x101 = state.x121 & state.x101;
        state.x120 = state.x21 & ~state.x89;
        state.x120 = state.x29 & ~state.x120;
        state.x122 = state.x21 & ~state.x89;
        state.x122 = state.x37 ^ state.x122;
        state.x96 = state.x122 ^ state.x96;
        state.x96 = state.x84 & ~state.x96;
        // x164 absorbs the current x89 and is then masked by x29 twice, into x122 and into itself,
        // so both uses see the same unmasked value.
        state.x164 = state.x89 ^ state.x164;
        state.x122 = state.x29 & state.x164;
        state.x122 = state.x114 ^ state.x122;
        state.x122 = state.x84 & ~state.x122;
        state.x164 = state.x29 & state.x164;
        // With x89 = x37 & x5, x5 & ~x89 equals x5 & ~x37. For x37 = 1010 and x5 = 0110 the result
        // is 0100.
        state.x89 = state.x5 & ~state.x89;
        state.x67 = state.x89 ^ state.x67;
        state.x164 = state.x67 ^ state.x164;
        state.x164 = state.x84 & ~state.x164;
        state.x164 = state.x157 ^ state.x164;
        state.x89 = state.x21 & ~state.x89;
        state.x89 = state.x37 ^ state.x89;
        state.x149 = state.x89 ^ state.x149;
        state.x96 = state.x149 ^ state.x96;
        state.x149 = state.x96 | state.x121;
        state.x149 = state.x164 ^ state.x149;
        // The XOR with the updated x48 flips those lanes of x149. x158 then keeps the x149 lanes
        // where its copy of x135 | x2 is 0.
        state.x149 = state.x149 ^ state.x48;
        state.x158 = state.x149 & ~state.x158;
        state.x96 = state.x121 & state.x96;
        state.x96 = state.x164 ^ state.x96;
        // x34 is written only here and read on the next line. Every earlier read of x34 used its
        // entry value.
        state.x34 = state.x96 ^ state.x34;
        state.x96 = state.x118 & ~state.x34;
        state.x120 = state.x89 ^ state.x120;
        state.x122 = state.x120 ^ state.x122;
        state.x101 = state.x122 ^ state.x101;
        // x52 and x62 each get one XOR update, from the x101 and x153 branches. x62 is read
        // against x0 here and as a mask in the x8 group further on.
        state.x52 = state.x101 ^ state.x52;
        state.x153 = state.x122 ^ state.x153;
        state.x62 = state.x153 ^ state.x62;
        // (x62 & ~x0) ^ x0 is x62 | x0, because the two terms never share a set bit. With x62 =
        // 0110 and x0 = 0011, 0100 ^ 0011 gives 0111.
        state.x153 = state.x62 & ~state.x0;
        state.x153 = state.x0 ^ state.x153;
        state.x122 = state.x62 & state.x0;
        // x88 is still x45 ^ x29 from the start. ORing with x37 and XORing x129 builds the term
        // that, after the x7 mask, completes x70 and so x22, which is written only here.
        state.x88 = state.x37 | state.x88;
        state.x88 = state.x129 ^ state.x88;
        state.x88 = state.x7 & ~state.x88;
        state.x88 = state.x146 ^ state.x88;
        state.x70 = state.x88 ^ state.x70;
        state.x22 = state.x70 ^ state.x22;
        // x98 is read with its entry value. After the x61 mask and the x112 merge it updates x4,
        // which is written only here.
        state.x98 = state.x37 | state.x98;
        state.x98 = state.x77 ^ state.x98;
        state.x98 = state.x7 & ~state.x98;
        state.x98 = state.x104 ^ state.x98;
        state.x98 = state.x61 & ~state.x98;
        state.x98 = state.x112 ^ state.x98;
        state.x4 = state.x98 ^ state.x4;
        state.x98 = state.x4 & state.x20;
        state.x112 = state.x20 & ~state.x98;
        state.x104 = state.x4 & ~state.x20;
        state.x77 = state.x104 & ~state.x36;
        state.x70 = state.x20 & ~state.x4;
        state.x88 = state.x36 & state.x70;
        state.x146 = state.x4 ^ state.x20;
        // (x20 | x4) & ~x20 removes every x20 bit, so x101 equals x4 & ~x20, the same value held
        // in x104.
        state.x129 = state.x20 | state.x4;
        state.x101 = state.x129 & ~state.x20;
        // x139 still holds x45 & x29 from the start. It is joined with x37 and the entry x113,
        // passed through the x7 and x61 masks, and then updates x16, which is written only here.
        state.x139 = state.x37 | state.x139;
        state.x139 = state.x113 ^ state.x139;
        state.x139 = state.x139 & state.x7;
        state.x139 = state.x103 ^ state.x139;
        state.x139 = state.x139 & state.x61;
        state.x139 = state.x159 ^ state.x139;
        state.x16 = state.x139 ^ state.x16;
        // x107, x111 and later x115 follow the same x48-keyed shape. Each takes either the x48
        // lanes where the field is 0 or x48 & field, and XORs that with another entry value.
        state.x107 = state.x48 & ~state.x107;
        state.x107 = state.x13 ^ state.x107;
        state.x107 = state.x86 | state.x107;
        state.x111 = state.x48 & state.x111;
        state.x111 = state.x110 ^ state.x111;
        state.x150 = state.x111 ^ state.x150;
        // x15 is updated here and again after x40 exists. The section that follows reads this
        // intermediate x15 together with x39, x61 and x31.
        state.x15 = state.x150 ^ state.x15;
        state.x150 = state.x15 ^ state.x39;
        state.x111 = state.x150 & state.x31;
        state.x111 = state.x151 ^ state.x111;
        state.x71 = state.x111 ^ state.x71;
        // x111 is overwritten with x15 & ~x61 after its earlier value was consumed by x71. x151,
        // x110 and x13 are derived from it before it is ORed with x39.
        state.x111 = state.x15 & ~state.x61;
        state.x151 = state.x61 | state.x111;
        state.x151 = state.x151 & ~state.x39;
        // (x111 & ~x39) ^ x111 leaves x111 & x39, which the next step masks with x31 into x110.
        state.x110 = state.x111 & ~state.x39;
        state.x110 = state.x111 ^ state.x110;
        state.x110 = state.x110 & state.x31;
        state.x13 = state.x111 ^ state.x39;
        state.x13 = state.x31 & state.x13;
        state.x111 = state.x39 | state.x111;
        state.x139 = state.x15 ^ state.x61;
        state.x136 = state.x139 ^ state.x136;
        // x15 & ~x39 is evaluated into x159 twice. The first copy is consumed by x68, and the
        // second is extended with x139 and x31.
        state.x159 = state.x15 & ~state.x39;
        state.x68 = state.x159 ^ state.x68;
        state.x68 = state.x68 & ~state.x23;
        state.x159 = state.x15 & ~state.x39;
        state.x159 = state.x139 ^ state.x159;
        state.x159 = state.x159 & state.x31;
        state.x159 = state.x151 ^ state.x159;
        state.x159 = state.x23 | state.x159;
        // x151 takes the new value x15 | x61. Its prior value has already gone into x159.
        state.x151 = state.x15 | state.x61;
        state.x103 = state.x31 & ~state.x151;
        state.x103 = state.x150 ^ state.x103;
        state.x79 = state.x103 ^ state.x79;
        // ORing x39 into x15 | x61 and then XORing with x15 gives (x39 | x61) & ~x15. With x15 =
        // 1100, x61 = 0101 and x39 = 0010, the OR is 1111 and the result 0011.
        state.x151 = state.x39 | state.x151;
        state.x151 = state.x15 ^ state.x151;
        state.x103 = state.x61 & ~state.x15;
        // With x103 = x61 & ~x15, x61 & ~x103 equals x61 & x15. The surrounding steps complete
        // x150, which updates x160.
        state.x150 = state.x61 & ~state.x103;
        state.x150 = state.x39 | state.x150;
        state.x150 = state.x103 ^ state.x150;
        state.x150 = state.x31 & state.x150;
        state.x150 = state.x139 ^ state.x150;
        state.x160 = state.x150 ^ state.x160;
        state.x76 = state.x103 ^ state.x76;
        state.x76 = state.x76 & ~state.x23;
        state.x76 = state.x110 ^ state.x76;
        state.x76 = state.x7 & ~state.x76;
        state.x76 = state.x79 ^ state.x76;
        // x32 is written only here. The steps below derive its combinations with x16 and x0, which
        // are read again once x24 is known.
        state.x32 = state.x76 ^ state.x32;
        state.x76 = state.x32 & ~state.x16;
        // x32 & ~(x32 & ~x16) is x32 & x16, the same value that x150 also receives just below.
        state.x79 = state.x32 & ~state.x76;
        state.x110 = state.x0 | state.x32;
        state.x150 = state.x32 & state.x16;
        state.x139 = state.x150 & state.x0;
        state.x113 = state.x16 | state.x32;
        state.x120 = state.x16 & ~state.x32;
        state.x89 = state.x120 | state.x32;
        state.x164 = state.x16 ^ state.x32;
        state.x157 = state.x0 | state.x164;
        // x103 still holds x61 & ~x15. ORing with x39 and XORing x13 builds the term that, gated
        // by x7, reaches x50, which is written only here.
        state.x103 = state.x39 | state.x103;
        state.x13 = state.x103 ^ state.x13;
        state.x142 = state.x13 ^ state.x142;
        state.x142 = state.x7 & state.x142;
        state.x142 = state.x160 ^ state.x142;
        state.x50 = state.x142 ^ state.x50;
        // x142 is set to x15 & x61. It is later narrowed by ~x39 before feeding x103 and x142
        // again, so the order of these reuses matters.
        state.x142 = state.x15 & state.x61;
        state.x111 = state.x142 ^ state.x111;
        state.x111 = state.x31 | state.x111;
        state.x111 = state.x128 ^ state.x111;
        state.x94 = state.x111 ^ state.x94;
        state.x94 = state.x94 & state.x7;
        state.x94 = state.x71 ^ state.x94;
        // x28 is written only here. Together with x6 and x36 it defines the masks computed next,
        // which are read after x44 exists.
        state.x28 = state.x94 ^ state.x28;
        state.x94 = state.x28 | state.x6;
        state.x94 = state.x36 & ~state.x94;
        state.x71 = state.x28 | state.x36;
        state.x111 = state.x28 | state.x6;
        state.x128 = state.x6 & ~state.x28;
        // x160 and x128 receive the same value. x128 is later XORed with x126, and x160 with x13,
        // along separate paths.
        state.x160 = state.x128 & ~state.x36;
        state.x128 = state.x128 & ~state.x36;
        // x13 gets x6 & ~x28, the value x128 had before its x36 mask. It is kept separately for a
        // later XOR with x162.
        state.x13 = state.x6 & ~state.x28;
        // x142 still holds x15 & x61. Masking with ~x39 gives the term that reaches x68 through
        // x103 and, through its x31 complement, reaches x159.
        state.x142 = state.x142 & ~state.x39;
        state.x103 = state.x142 & state.x31;
        state.x103 = state.x136 ^ state.x103;
        state.x68 = state.x103 ^ state.x68;
        state.x68 = state.x7 & ~state.x68;
        state.x142 = state.x31 & ~state.x142;
        state.x142 = state.x151 ^ state.x142;
        state.x159 = state.x142 ^ state.x159;
        state.x68 = state.x159 ^ state.x68;
        // x54 is written only here, from the x68 chain.
        state.x54 = state.x68 ^ state.x54;
        state.x68 = state.x54 & ~state.x0;
        // x115 follows the x48-keyed pattern. XORed into x107, it updates x19, whose new value
        // selects among many entry values below.
        state.x115 = state.x48 & ~state.x115;
        state.x115 = state.x95 ^ state.x115;
        state.x107 = state.x115 ^ state.x107;
        // x19 is updated here and once more after x40 exists. Every read of x19 in this section
        // sees this intermediate value.
        state.x19 = state.x107 ^ state.x19;
        state.x107 = state.x3 & ~state.x19;
        state.x107 = state.x134 ^ state.x107;
        // Clearing the x11 lanes leaves (x134 ^ (x3 & ~x19)) & ~x11. x11 is read but never
        // assigned in this method.
        state.x107 = state.x107 & ~state.x11;
        state.x162 = state.x19 | state.x162;
        state.x162 = state.x91 ^ state.x162;
        // This final XOR flips every lane where x11 is 1, instead of masking it as the AND and OR
        // forms around it do.
        state.x162 = state.x162 ^ state.x11;
        state.x115 = state.x92 & ~state.x19;
        state.x115 = state.x116 ^ state.x115;
        state.x95 = state.x19 | state.x91;
        state.x95 = state.x3 ^ state.x95;
        state.x108 = state.x95 ^ state.x108;
        state.x95 = state.x35 & ~state.x19;
        state.x95 = state.x92 ^ state.x95;
        state.x95 = state.x95 & state.x11;
        state.x159 = state.x19 | state.x35;
        state.x159 = state.x91 ^ state.x159;
        state.x159 = state.x11 | state.x159;
        state.x142 = state.x19 | state.x35;
        state.x151 = state.x116 ^ state.x19;
        state.x151 = state.x11 & ~state.x151;
        state.x151 = state.x142 ^ state.x151;
        state.x151 = state.x57 | state.x151;
        state.x142 = state.x3 & ~state.x19;
        state.x142 = state.x11 | state.x142;
        // (x134 & ~x19) ^ x134 equals x134 & x19. It feeds x126, x107, x95 and x161 before x103 is
        // rebuilt as x11 | x19.
        state.x103 = state.x134 & ~state.x19;
        state.x103 = state.x134 ^ state.x103;
        state.x126 = state.x103 ^ state.x126;
        state.x126 = state.x57 | state.x126;
        state.x107 = state.x103 ^ state.x107;
        state.x107 = state.x57 | state.x107;
        state.x95 = state.x103 ^ state.x95;
        state.x95 = state.x95 & ~state.x57;
        state.x95 = state.x19 ^ state.x95;
        state.x95 = state.x27 & ~state.x95;
        state.x161 = state.x103 ^ state.x161;
        state.x103 = state.x11 | state.x19;
        state.x151 = state.x103 ^ state.x151;
        state.x151 = state.x27 & ~state.x151;
        state.x103 = state.x116 & ~state.x19;
        state.x103 = state.x35 ^ state.x103;
        state.x103 = state.x103 & state.x11;
        state.x103 = state.x35 ^ state.x103;
        state.x103 = state.x57 | state.x103;
        // x136 is set to x19 | x91 while x91 still holds its entry value. x91 is overwritten
        // shortly after.
        state.x136 = state.x19 | state.x91;
        state.x134 = state.x134 & ~state.x19;
        state.x134 = state.x92 ^ state.x134;
        state.x75 = state.x134 ^ state.x75;
        state.x75 = state.x75 & ~state.x57;
        state.x75 = state.x162 ^ state.x75;
        // x125 is read with its entry value here and again for x163. It is reassigned to x2 ^ x24
        // once x24 is known.
        state.x162 = state.x125 & ~state.x19;
        state.x162 = state.x3 ^ state.x162;
        state.x162 = state.x162 & state.x11;
        state.x162 = state.x136 ^ state.x162;
        state.x126 = state.x162 ^ state.x126;
        state.x116 = state.x116 & ~state.x19;
        state.x116 = state.x91 ^ state.x116;
        // x91 is overwritten with x11 & ~x116 only after its entry value has been used for x162,
        // x95, x159, x136 and x116.
        state.x91 = state.x11 & ~state.x116;
        state.x91 = state.x115 ^ state.x91;
        state.x103 = state.x91 ^ state.x103;
        state.x151 = state.x103 ^ state.x151;
        // x42, x38 and, below, x24 are each written exactly once in this section. x24 drives the
        // next section.
        state.x42 = state.x151 ^ state.x42;
        state.x142 = state.x116 ^ state.x142;
        state.x107 = state.x142 ^ state.x107;
        state.x95 = state.x107 ^ state.x95;
        state.x38 = state.x95 ^ state.x38;
        state.x163 = state.x19 | state.x163;
        state.x163 = state.x125 ^ state.x163;
        state.x159 = state.x163 ^ state.x159;
        state.x159 = state.x159 & ~state.x57;
        state.x159 = state.x161 ^ state.x159;
        state.x159 = state.x27 & ~state.x159;
        state.x159 = state.x126 ^ state.x159;
        state.x24 = state.x159 ^ state.x24;
        state.x159 = state.x2 | state.x24;
        state.x93 = state.x159 ^ state.x93;
        state.x158 = state.x93 ^ state.x158;
        state.x158 = state.x32 & ~state.x158;
        // x159 started as x2 | x24 and has already been XORed into x93. Here it is widened by x135
        // and then by x149.
        state.x159 = state.x135 | state.x159;
        state.x159 = state.x149 | state.x159;
        state.x89 = state.x24 & state.x89;
        state.x89 = state.x32 ^ state.x89;
        state.x126 = state.x135 | state.x24;
        state.x161 = state.x24 & state.x120;
        // x125 = x2 ^ x24 is read by several later terms, so it must stay unchanged until the last
        // of those reads.
        state.x125 = state.x2 ^ state.x24;
        state.x95 = state.x149 | state.x125;
        state.x107 = state.x125 & ~state.x135;
        state.x107 = state.x2 ^ state.x107;
        state.x142 = state.x125 ^ state.x135;
        state.x116 = state.x125 & ~state.x135;
        state.x151 = state.x24 & state.x32;
        state.x151 = state.x0 | state.x151;
        state.x151 = state.x89 ^ state.x151;
        // x89 = x2 & ~x24 seeds x103, x159, x91 and the x89 chain. With x2 = 1100 and x24 = 1010
        // it is 0100.
        state.x89 = state.x2 & ~state.x24;
        state.x103 = state.x89 & ~state.x135;
        state.x103 = state.x103 & ~state.x149;
        state.x159 = state.x89 ^ state.x159;
        state.x159 = state.x32 & ~state.x159;
        state.x91 = state.x89 | state.x24;
        state.x115 = state.x91 ^ state.x135;
        state.x103 = state.x115 ^ state.x103;
        state.x89 = state.x89 & ~state.x149;
        state.x89 = state.x93 ^ state.x89;
        state.x89 = state.x32 & state.x89;
        state.x89 = state.x103 ^ state.x89;
        // x103 becomes x24 & x2, and x115 is then (x103 & ~x135) ^ x103, which is x103 & x135. For
        // x103 = 1000 and x135 = 1001 it stays 1000.
        state.x103 = state.x24 & state.x2;
        state.x93 = state.x103 & ~state.x149;
        state.x93 = state.x107 ^ state.x93;
        state.x93 = state.x32 & ~state.x93;
        state.x115 = state.x103 & ~state.x135;
        state.x115 = state.x103 ^ state.x115;
        state.x95 = state.x115 ^ state.x95;
        state.x95 = state.x32 & ~state.x95;
        state.x115 = state.x115 & ~state.x149;
        state.x115 = state.x126 ^ state.x115;
        state.x93 = state.x115 ^ state.x93;
        state.x103 = state.x149 | state.x103;
        state.x103 = state.x142 ^ state.x103;
        state.x159 = state.x103 ^ state.x159;
        // x103, x142, x115, x126, x113 and x107 are reassigned again in sequence. Each new value
        // is read only by the steps after it, so their order must be kept.
        state.x103 = state.x164 ^ state.x24;
        state.x142 = state.x24 & ~state.x120;
        state.x142 = state.x150 ^ state.x142;
        state.x115 = state.x24 & state.x150;
        state.x157 = state.x115 ^ state.x157;
        state.x115 = state.x24 & ~state.x135;
        state.x140 = state.x24 ^ state.x140;
        state.x126 = state.x149 & ~state.x140;
        state.x126 = state.x107 ^ state.x126;
        state.x95 = state.x126 ^ state.x95;
        state.x126 = state.x24 & ~state.x164;
        state.x126 = state.x164 ^ state.x126;
        state.x113 = state.x24 & ~state.x113;
        state.x113 = state.x120 ^ state.x113;
        state.x107 = state.x24 & ~state.x2;
        // x24 & ~(x24 & ~x2) is x24 & x2, the value x103 held earlier. It is recomputed here
        // because x103 has since been reassigned.
        state.x162 = state.x24 & ~state.x107;
        state.x136 = state.x135 | state.x162;
        state.x136 = state.x125 ^ state.x136;
        state.x136 = state.x136 & ~state.x149;
        state.x136 = state.x140 ^ state.x136;
        state.x158 = state.x136 ^ state.x158;
        state.x116 = state.x162 ^ state.x116;
        state.x115 = state.x162 ^ state.x115;
        // (x107 & ~x135) ^ x107 gives x107 & x135. With x107 = 0100 and x135 = 0110 that is 0100.
        state.x162 = state.x107 & ~state.x135;
        state.x162 = state.x107 ^ state.x162;
        state.x136 = state.x32 & ~state.x162;
        state.x140 = state.x135 | state.x107;
        state.x140 = state.x107 ^ state.x140;
        state.x140 = state.x149 & ~state.x140;
        state.x140 = state.x125 ^ state.x140;
        state.x136 = state.x140 ^ state.x136;
        state.x140 = state.x149 | state.x107;
        state.x140 = state.x115 ^ state.x140;
        state.x140 = state.x32 & state.x140;
        state.x140 = state.x162 ^ state.x140;
        state.x107 = state.x135 | state.x107;
        state.x107 = state.x91 ^ state.x107;
        state.x107 = state.x149 | state.x107;
        state.x107 = state.x116 ^ state.x107;
        // The XOR with x32 flips the x32 lanes. This x107 is next read after x40 exists, in the
        // update of x37.
        state.x107 = state.x107 ^ state.x32;
        // The next groups combine the saved x24, x32 and x16 terms with x0 through OR and then
        // XOR. The results are the operands that x8 selects further down.
        state.x116 = state.x24 & ~state.x76;
        state.x116 = state.x79 ^ state.x116;
        state.x91 = state.x0 | state.x116;
        state.x91 = state.x113 ^ state.x91;
        state.x116 = state.x0 | state.x116;
        state.x116 = state.x76 ^ state.x116;
        state.x113 = state.x24 & ~state.x32;
        state.x113 = state.x120 ^ state.x113;
        state.x113 = state.x0 | state.x113;
        state.x113 = state.x142 ^ state.x113;
        state.x79 = state.x24 & ~state.x79;
        state.x79 = state.x164 ^ state.x79;
        state.x79 = state.x0 | state.x79;
        state.x79 = state.x161 ^ state.x79;
        // (x24 & ~x32) ^ x32 is x24 | x32, because the two terms share no set bit. With x24 = 1010
        // and x32 = 0110, 1000 ^ 0110 gives 1110.
        state.x161 = state.x24 & ~state.x32;
        state.x161 = state.x32 ^ state.x161;
        state.x164 = state.x161 & ~state.x0;
        state.x164 = state.x24 ^ state.x164;
        state.x161 = state.x0 | state.x161;
        state.x76 = state.x24 & state.x76;
        state.x76 = state.x32 ^ state.x76;
        state.x161 = state.x76 ^ state.x161;
        state.x142 = state.x0 | state.x76;
        state.x142 = state.x103 ^ state.x142;
        state.x120 = state.x24 & ~state.x32;
        state.x120 = state.x0 | state.x120;
        state.x120 = state.x126 ^ state.x120;
        // x150 still holds x32 & x16. Masking with x24 and x0 around an XOR with x16 produces the
        // last operand for the x8 group.
        state.x150 = state.x24 & state.x150;
        state.x150 = state.x16 ^ state.x150;
        state.x150 = state.x0 & state.x150;
        state.x150 = state.x103 ^ state.x150;
        // x87 combines its entry value with x163, x108 and x75 from the x19 section and updates
        // x44, which is written only here.
        state.x87 = state.x163 ^ state.x87;
        state.x87 = state.x57 | state.x87;
        state.x87 = state.x108 ^ state.x87;
        state.x87 = state.x87 & state.x27;
        state.x87 = state.x75 ^ state.x87;
        state.x44 = state.x87 ^ state.x44;
        // x44 and x6 are expanded into AND-NOT, AND, XOR and OR forms, each further masked by x28
        // and x36. These feed the x60-gated terms that update x3, x23 and x5.
        state.x87 = state.x44 & ~state.x6;
        state.x75 = state.x6 & ~state.x44;
        state.x108 = state.x75 & ~state.x28;
        state.x108 = state.x75 ^ state.x108;
        state.x108 = state.x108 & ~state.x36;
        state.x75 = state.x75 & ~state.x28;
        state.x75 = state.x87 ^ state.x75;
        state.x163 = state.x75 & ~state.x36;
        state.x75 = state.x75 & ~state.x36;
        // x103 = x44 ^ x6 is read for x126 and, at the end of this group, for the final x67.
        state.x103 = state.x44 ^ state.x6;
        state.x126 = state.x103 & ~state.x28;
        state.x162 = state.x44 & state.x6;
        // x6 & ~(x44 & x6) is x6 & ~x44. With x44 = 1100 and x6 = 1010, x162 is 1000 and x115 is
        // 0010.
        state.x115 = state.x6 & ~state.x162;
        state.x71 = state.x115 ^ state.x71;
        state.x125 = state.x28 | state.x115;
        state.x125 = state.x87 ^ state.x125;
        // The XOR with x36 flips the x36 lanes instead of masking them, unlike most neighbouring
        // steps.
        state.x125 = state.x125 ^ state.x36;
        state.x111 = state.x115 ^ state.x111;
        state.x134 = state.x111 & ~state.x36;
        state.x75 = state.x111 ^ state.x75;
        state.x13 = state.x162 ^ state.x13;
        state.x160 = state.x13 ^ state.x160;
        state.x92 = state.x162 & ~state.x28;
        state.x92 = state.x92 & ~state.x36;
        state.x92 = state.x115 ^ state.x92;
        state.x115 = state.x28 | state.x162;
        state.x67 = state.x6 | state.x44;
        state.x114 = state.x67 & ~state.x28;
        state.x123 = state.x28 | state.x67;
        // (x28 | x67) ^ x67 leaves x28 & ~x67, and the XOR with x36 then flips the x36 lanes.
        state.x123 = state.x67 ^ state.x123;
        state.x123 = state.x123 ^ state.x36;
        state.x59 = state.x28 | state.x67;
        state.x59 = state.x87 ^ state.x59;
        // x72 absorbs its long-held value from the x36 step. It becomes the term that x60 later
        // masks on its way into x23.
        state.x72 = state.x59 ^ state.x72;
        state.x59 = state.x67 & ~state.x28;
        state.x59 = state.x162 ^ state.x59;
        state.x59 = state.x59 & ~state.x36;
        state.x87 = state.x67 & ~state.x6;
        state.x163 = state.x87 ^ state.x163;
        state.x126 = state.x87 ^ state.x126;
        state.x128 = state.x126 ^ state.x128;
        state.x126 = state.x36 & ~state.x126;
        state.x126 = state.x111 ^ state.x126;
        state.x111 = state.x28 | state.x87;
        state.x111 = state.x162 ^ state.x111;
        state.x134 = state.x111 ^ state.x134;
        state.x114 = state.x87 ^ state.x114;
        state.x114 = state.x36 | state.x114;
        state.x114 = state.x13 ^ state.x114;
        state.x67 = state.x28 | state.x67;
        state.x67 = state.x103 ^ state.x67;
        state.x59 = state.x67 ^ state.x59;
        // x48 is overwritten from the entry values of x78 and x69. Both of those are reassigned
        // further down, after these reads.
        state.x48 = state.x78 & state.x48;
        state.x48 = state.x69 ^ state.x48;
        state.x86 = state.x48 | state.x86;
        state.x86 = state.x131 ^ state.x86;
        // x1 is written only here and is then combined with x17, x25, x33 and x9 in the section
        // below.
        state.x1 = state.x86 ^ state.x1;
        state.x86 = state.x17 & state.x1;
        state.x131 = state.x17 & ~state.x86;
        state.x131 = state.x25 | state.x131;
        state.x131 = state.x33 & state.x131;
        // x73 still holds x25 | x17 from the start. The XOR with x86 and the x33 mask complete
        // x133, which is then ORed with x63.
        state.x73 = state.x86 ^ state.x73;
        state.x73 = state.x33 & ~state.x73;
        state.x133 = state.x73 ^ state.x133;
        state.x133 = state.x63 | state.x133;
        // (x86 & ~x25) ^ x86 is x86 & x25. The next two steps split it by x33 into x86 and x73.
        state.x73 = state.x86 & ~state.x25;
        state.x73 = state.x86 ^ state.x73;
        state.x86 = state.x33 & state.x73;
        state.x73 = state.x33 & ~state.x73;
        state.x48 = state.x1 ^ state.x17;
        // x69 and x78 take the same x25 | x48. x78 is XORed with x48 to give x25 & ~x48, while x69
        // is kept for x80.
        state.x69 = state.x25 | state.x48;
        state.x78 = state.x25 | state.x48;
        state.x78 = state.x48 ^ state.x78;
        state.x78 = state.x33 & ~state.x78;
        state.x67 = state.x48 & ~state.x25;
        state.x67 = state.x48 ^ state.x67;
        state.x86 = state.x67 ^ state.x86;
        state.x131 = state.x67 ^ state.x131;
        // x85 still holds x17 & ~x25 from the start. XORed with the new x48, it yields the value
        // that x78 uses and that x33 splits into x131 and x85.
        state.x85 = state.x48 ^ state.x85;
        state.x78 = state.x85 ^ state.x78;
        state.x78 = state.x9 | state.x78;
        state.x78 = state.x131 ^ state.x78;
        state.x78 = state.x63 | state.x78;
        state.x131 = state.x33 & state.x85;
        state.x85 = state.x85 & ~state.x33;
        state.x48 = state.x25 | state.x48;
        state.x48 = state.x1 ^ state.x48;
        state.x67 = state.x1 & ~state.x17;
        state.x67 = state.x67 ^ state.x25;
        state.x85 = state.x67 ^ state.x85;
        state.x103 = state.x25 | state.x1;
        state.x103 = state.x33 & ~state.x103;
        state.x103 = state.x48 ^ state.x103;
        state.x103 = state.x103 & ~state.x9;
        state.x48 = state.x1 | state.x17;
        state.x13 = state.x33 & state.x48;
        state.x13 = state.x67 ^ state.x13;
        state.x103 = state.x13 ^ state.x103;
        state.x48 = state.x48 & ~state.x17;
        state.x131 = state.x48 ^ state.x131;
        state.x131 = state.x9 | state.x131;
        state.x131 = state.x86 ^ state.x131;
        state.x131 = state.x63 & state.x131;
        // x65's entry value is ORed with x1, XORed with x97, and used to update x60, which is
        // written only here. x60 then gates the x28 and x36 family through AND and AND-NOT.
        state.x65 = state.x1 | state.x65;
        state.x65 = state.x97 ^ state.x65;
        state.x60 = state.x65 ^ state.x60;
        // x65 is overwritten with x38 | x60. x71 and x92 are completed from x60 masks before their
        // XOR into x3.
        state.x65 = state.x38 | state.x60;
        state.x128 = state.x60 & ~state.x128;
        state.x128 = state.x75 ^ state.x128;
        state.x71 = state.x60 & state.x71;
        state.x71 = state.x108 ^ state.x71;
        state.x71 = state.x71 | state.x52;
        state.x108 = state.x60 & ~state.x22;
        state.x75 = state.x22 | state.x108;
        state.x94 = state.x60 & ~state.x94;
        state.x94 = state.x134 ^ state.x94;
        state.x115 = state.x60 & ~state.x115;
        state.x115 = state.x163 ^ state.x115;
        state.x115 = state.x52 | state.x115;
        state.x163 = state.x22 | state.x60;
        state.x92 = state.x60 & state.x92;
        state.x92 = state.x125 ^ state.x92;
        state.x71 = state.x92 ^ state.x71;
        // x3 is written only here, late in the method. Every earlier read of x3 used its entry
        // value.
        state.x3 = state.x71 ^ state.x3;
        state.x59 = state.x60 & ~state.x59;
        state.x59 = state.x126 ^ state.x59;
        state.x115 = state.x59 ^ state.x115;
        // The XOR with x17 flips the x17 lanes of x115. The result is later read with x89 and
        // x134.
        state.x115 = state.x115 ^ state.x17;
        state.x59 = state.x60 & state.x22;
        state.x126 = state.x22 & ~state.x60;
        state.x71 = state.x38 & ~state.x126;
        state.x92 = state.x22 & ~state.x126;
        state.x72 = state.x60 & state.x72;
        state.x72 = state.x123 ^ state.x72;
        state.x72 = state.x52 | state.x72;
        state.x72 = state.x94 ^ state.x72;
        // x23 and x5 each receive one XOR update from the x60-gated terms. x5 then feeds the x27
        // and x84 combinations.
        state.x23 = state.x72 ^ state.x23;
        state.x160 = state.x60 & state.x160;
        state.x160 = state.x114 ^ state.x160;
        state.x160 = state.x160 & ~state.x52;
        state.x160 = state.x128 ^ state.x160;
        state.x5 = state.x160 ^ state.x5;
        state.x160 = state.x60 ^ state.x22;
        // x127 and x137 each take an entry value ORed with x1 and XORed with another entry value.
        // They update x10 and x8, both written only here.
        state.x127 = state.x1 | state.x127;
        state.x127 = state.x80 ^ state.x127;
        state.x10 = state.x127 ^ state.x10;
        // x127 is rebuilt twice: first as x17 ^ (x1 & ~x25) for x73, then as (x25 | x1) ^ x1,
        // which is x25 & ~x1. With x25 = 0110 and x1 = 0011 that is 0100.
        state.x127 = state.x1 & ~state.x25;
        state.x127 = state.x17 ^ state.x127;
        state.x73 = state.x127 ^ state.x73;
        state.x127 = state.x25 | state.x1;
        state.x127 = state.x1 ^ state.x127;
        state.x80 = state.x33 & ~state.x127;
        state.x80 = state.x69 ^ state.x80;
        state.x80 = state.x9 | state.x80;
        state.x137 = state.x1 | state.x137;
        state.x137 = state.x152 ^ state.x137;
        state.x8 = state.x137 ^ state.x8;
        // x8 masks each saved operand from the x24 section. Where x8 is 0, the XOR reduces to its
        // other operand, and x62 then applies an AND, OR or AND-NOT.
        state.x151 = state.x8 & state.x151;
        state.x151 = state.x116 ^ state.x151;
        state.x151 = state.x62 & state.x151;
        state.x157 = state.x8 & state.x157;
        state.x157 = state.x79 ^ state.x157;
        state.x157 = state.x157 | state.x62;
        state.x76 = state.x8 & state.x76;
        state.x76 = state.x139 ^ state.x76;
        state.x76 = state.x62 | state.x76;
        state.x120 = state.x8 & state.x120;
        state.x120 = state.x91 ^ state.x120;
        state.x120 = state.x120 & ~state.x62;
        state.x161 = state.x8 & state.x161;
        state.x161 = state.x113 ^ state.x161;
        state.x76 = state.x161 ^ state.x76;
        // x41, x27 and x31 are each written exactly once, from the x8-masked terms.
        state.x41 = state.x76 ^ state.x41;
        state.x164 = state.x8 & ~state.x164;
        state.x164 = state.x142 ^ state.x164;
        state.x157 = state.x164 ^ state.x157;
        state.x27 = state.x157 ^ state.x27;
        // (x5 & ~x27) ^ x5 is x5 & x27. With x5 = 1100 and x27 = 1010 both give 1000.
        state.x157 = state.x5 & ~state.x27;
        state.x157 = state.x5 ^ state.x157;
        state.x142 = state.x27 | state.x5;
        state.x76 = state.x5 ^ state.x27;
        state.x161 = state.x5 & ~state.x27;
        state.x151 = state.x164 ^ state.x151;
        state.x31 = state.x151 ^ state.x31;
        state.x110 = state.x8 & state.x110;
        state.x110 = state.x150 ^ state.x110;
        state.x120 = state.x110 ^ state.x120;
        // x84 is written only here, and the next two steps read the new value with x5. Every
        // earlier read of x84 saw its entry value.
        state.x84 = state.x120 ^ state.x84;
        state.x120 = state.x5 | state.x84;
        state.x110 = state.x5 & ~state.x84;
        // x64 & ~x1 XORed with x145 updates x58. x58 is then combined with x34, x42 and x50 into
        // terms that x26 selects.
        state.x64 = state.x64 & ~state.x1;
        state.x64 = state.x145 ^ state.x64;
        state.x58 = state.x64 ^ state.x58;
        state.x64 = state.x42 & state.x58;
        state.x145 = state.x34 ^ state.x58;
        state.x150 = state.x42 & state.x145;
        state.x151 = state.x34 & ~state.x58;
        state.x164 = state.x58 | state.x151;
        state.x113 = state.x34 | state.x58;
        state.x91 = state.x58 & ~state.x34;
        // x58 & ~(x58 & ~x34) is x58 & x34. For x58 = 1100 and x34 = 1010 that is 1000.
        state.x139 = state.x58 & ~state.x91;
        state.x79 = state.x50 & ~state.x91;
        state.x116 = state.x1 & ~state.x25;
        state.x137 = state.x116 & ~state.x33;
        state.x137 = state.x9 | state.x137;
        state.x137 = state.x85 ^ state.x137;
        state.x133 = state.x137 ^ state.x133;
        // x40 is written only here and immediately masks the saved x140, x89, x95 and x93 terms.
        // These update x15, x37 and x19 for the second time.
        state.x40 = state.x133 ^ state.x40;
        state.x140 = state.x40 & ~state.x140;
        state.x140 = state.x136 ^ state.x140;
        state.x15 = state.x140 ^ state.x15;
        state.x140 = state.x15 & ~state.x23;
        state.x136 = state.x31 | state.x15;
        state.x133 = state.x15 & state.x23;
        state.x89 = state.x40 & ~state.x89;
        state.x89 = state.x158 ^ state.x89;
        state.x89 = state.x89 ^ state.x1;
        state.x158 = state.x89 & state.x115;
        state.x95 = state.x40 & ~state.x95;
        state.x95 = state.x107 ^ state.x95;
        state.x37 = state.x95 ^ state.x37;
        state.x95 = state.x37 & ~state.x5;
        state.x107 = state.x5 | state.x37;
        state.x93 = state.x40 & state.x93;
        state.x93 = state.x159 ^ state.x93;
        state.x19 = state.x93 ^ state.x19;
        state.x93 = state.x19 & ~state.x27;
        state.x159 = state.x27 | state.x19;
        state.x116 = state.x33 & state.x116;
        state.x116 = state.x127 ^ state.x116;
        state.x116 = state.x9 | state.x116;
        state.x116 = state.x73 ^ state.x116;
        state.x131 = state.x116 ^ state.x131;
        // x26 is written only here. It selects among the x34, x58 and x42 terms and the x135 and
        // x2 terms in the long section that follows.
        state.x26 = state.x131 ^ state.x26;
        state.x131 = state.x26 & ~state.x113;
        state.x131 = state.x42 & state.x131;
        state.x73 = state.x26 & ~state.x58;
        state.x73 = state.x42 | state.x73;
        state.x113 = state.x113 ^ state.x26;
        state.x131 = state.x113 ^ state.x131;
        state.x127 = state.x26 & state.x34;
        state.x127 = state.x58 ^ state.x127;
        state.x127 = state.x42 & state.x127;
        state.x137 = state.x26 & ~state.x91;
        state.x137 = state.x151 ^ state.x137;
        state.x85 = state.x42 & state.x137;
        state.x85 = state.x139 ^ state.x85;
        state.x152 = state.x26 & state.x164;
        state.x152 = state.x34 ^ state.x152;
        state.x64 = state.x152 ^ state.x64;
        state.x64 = state.x50 & state.x64;
        // x69 and x152 start as the same x2 | x135 | x26. XORing x152 with x26 then leaves (x2 |
        // x135) & ~x26.
        state.x152 = state.x135 | state.x26;
        state.x69 = state.x2 | state.x152;
        state.x152 = state.x2 | state.x152;
        state.x152 = state.x26 ^ state.x152;
        state.x128 = state.x26 & ~state.x34;
        state.x128 = state.x145 ^ state.x128;
        state.x114 = state.x42 & state.x128;
        state.x128 = state.x128 & ~state.x42;
        state.x72 = state.x26 & ~state.x139;
        state.x72 = state.x58 ^ state.x72;
        state.x94 = state.x26 & state.x135;
        state.x123 = state.x94 & ~state.x34;
        state.x123 = state.x118 ^ state.x123;
        state.x123 = state.x123 & ~state.x105;
        state.x125 = state.x94 & ~state.x2;
        state.x134 = state.x94 ^ state.x2;
        state.x134 = state.x134 | state.x34;
        state.x134 = state.x94 ^ state.x134;
        state.x134 = state.x105 | state.x134;
        state.x97 = state.x26 & ~state.x91;
        state.x97 = state.x91 ^ state.x97;
        state.x97 = state.x97 & ~state.x42;
        state.x97 = state.x137 ^ state.x97;
        state.x79 = state.x97 ^ state.x79;
        // x97 = x135 ^ x26 is not reassigned again. It feeds x69, x86, x48, x125 and the final
        // x67.
        state.x97 = state.x135 ^ state.x26;
        state.x69 = state.x97 ^ state.x69;
        state.x137 = state.x34 & state.x69;
        state.x137 = state.x105 | state.x137;
        state.x69 = state.x34 & ~state.x69;
        state.x86 = state.x2 | state.x97;
        state.x48 = state.x86 | state.x34;
        state.x48 = state.x152 ^ state.x48;
        state.x134 = state.x48 ^ state.x134;
        state.x134 = state.x10 & state.x134;
        state.x86 = state.x86 & ~state.x34;
        // x48 is set to x26 & ~x135 and is read by x96 and x152. It is then replaced by x26 &
        // ~x48, which is x26 & x135, the value x94 holds.
        state.x48 = state.x26 & ~state.x135;
        state.x96 = state.x48 ^ state.x96;
        state.x96 = state.x96 & ~state.x105;
        state.x152 = state.x48 ^ state.x2;
        state.x48 = state.x26 & ~state.x48;
        state.x48 = state.x2 | state.x48;
        state.x48 = state.x94 ^ state.x48;
        state.x48 = state.x34 & ~state.x48;
        state.x48 = state.x97 ^ state.x48;
        state.x13 = state.x26 & state.x91;
        state.x13 = state.x91 ^ state.x13;
        state.x13 = state.x42 & ~state.x13;
        state.x13 = state.x113 ^ state.x13;
        state.x64 = state.x13 ^ state.x64;
        state.x13 = state.x26 & ~state.x34;
        state.x13 = state.x58 ^ state.x13;
        state.x128 = state.x13 ^ state.x128;
        state.x128 = state.x50 & ~state.x128;
        state.x113 = state.x42 & ~state.x13;
        state.x113 = state.x72 ^ state.x113;
        state.x113 = state.x50 & state.x113;
        state.x72 = state.x26 & ~state.x145;
        state.x72 = state.x145 ^ state.x72;
        state.x150 = state.x72 ^ state.x150;
        state.x150 = state.x50 & ~state.x150;
        state.x150 = state.x85 ^ state.x150;
        state.x150 = state.x4 | state.x150;
        state.x72 = state.x42 & ~state.x72;
        state.x85 = state.x26 & ~state.x151;
        state.x85 = state.x145 ^ state.x85;
        state.x85 = state.x42 | state.x85;
        state.x85 = state.x13 ^ state.x85;
        state.x113 = state.x85 ^ state.x113;
        state.x150 = state.x113 ^ state.x150;
        // Second XOR update of x7, from terms partly ORed with x4. The new x7 is read at once
        // against x136.
        state.x7 = state.x150 ^ state.x7;
        state.x136 = state.x7 & state.x136;
        state.x150 = state.x26 & ~state.x34;
        state.x150 = state.x139 ^ state.x150;
        state.x139 = state.x42 & ~state.x150;
        state.x139 = state.x150 ^ state.x139;
        state.x150 = state.x26 & state.x58;
        state.x150 = state.x145 ^ state.x150;
        state.x145 = state.x42 & state.x150;
        state.x145 = state.x34 ^ state.x145;
        state.x145 = state.x50 & state.x145;
        state.x145 = state.x127 ^ state.x145;
        state.x145 = state.x4 | state.x145;
        state.x73 = state.x150 ^ state.x73;
        state.x128 = state.x73 ^ state.x128;
        state.x145 = state.x128 ^ state.x145;
        // x21 is written only here. The section below forms its combinations with x37, x5 and x84.
        state.x21 = state.x145 ^ state.x21;
        // x145 keeps x37 & ~x21, and x37 & ~x145 then gives x37 & x21 in x128.
        state.x145 = state.x37 & ~state.x21;
        state.x128 = state.x37 & ~state.x145;
        state.x107 = state.x145 ^ state.x107;
        state.x107 = state.x107 & ~state.x84;
        state.x107 = state.x21 ^ state.x107;
        state.x73 = state.x5 | state.x145;
        state.x73 = state.x37 ^ state.x73;
        state.x73 = state.x84 | state.x73;
        state.x150 = state.x5 | state.x145;
        state.x127 = state.x145 & ~state.x5;
        state.x113 = state.x21 & ~state.x37;
        state.x85 = state.x5 | state.x113;
        state.x13 = state.x5 | state.x113;
        state.x13 = state.x128 ^ state.x13;
        state.x128 = state.x37 | state.x113;
        state.x85 = state.x128 ^ state.x85;
        state.x85 = state.x84 | state.x85;
        state.x128 = state.x128 & ~state.x5;
        state.x128 = state.x21 ^ state.x128;
        state.x85 = state.x128 ^ state.x85;
        state.x113 = state.x113 & ~state.x5;
        state.x113 = state.x145 ^ state.x113;
        state.x110 = state.x113 ^ state.x110;
        state.x113 = state.x37 | state.x21;
        state.x95 = state.x113 ^ state.x95;
        state.x113 = state.x84 & ~state.x95;
        state.x113 = state.x21 ^ state.x113;
        state.x73 = state.x95 ^ state.x73;
        state.x95 = state.x21 ^ state.x5;
        state.x145 = state.x95 | state.x84;
        state.x145 = state.x127 ^ state.x145;
        state.x95 = state.x95 | state.x84;
        state.x95 = state.x13 ^ state.x95;
        state.x13 = state.x21 ^ state.x37;
        state.x150 = state.x13 ^ state.x150;
        state.x120 = state.x150 ^ state.x120;
        state.x150 = state.x26 & state.x164;
        state.x72 = state.x150 ^ state.x72;
        state.x72 = state.x50 & state.x72;
        state.x72 = state.x131 ^ state.x72;
        state.x72 = state.x72 & ~state.x4;
        state.x72 = state.x79 ^ state.x72;
        // Second XOR update of x57. Copies of x57 & x41 and x57 & ~x41 are then stored into
        // separate fields.
        state.x57 = state.x72 ^ state.x57;
        state.x72 = state.x57 & ~state.x41;
        state.x79 = state.x57 & ~state.x41;
        state.x131 = state.x57 & state.x41;
        state.x150 = state.x57 & state.x41;
        state.x13 = state.x57 & state.x3;
        state.x127 = state.x41 ^ state.x57;
        state.x127 = state.x3 & state.x127;
        state.x128 = state.x57 & state.x41;
        state.x164 = state.x26 & state.x164;
        state.x164 = state.x151 ^ state.x164;
        state.x114 = state.x164 ^ state.x114;
        state.x114 = state.x50 & ~state.x114;
        state.x114 = state.x139 ^ state.x114;
        state.x114 = state.x114 & ~state.x4;
        state.x114 = state.x64 ^ state.x114;
        // x47 is written only here.
        state.x47 = state.x114 ^ state.x47;
        state.x114 = state.x135 & ~state.x26;
        // (x135 & ~x26) | x26 is x135 | x26. With x135 = 0110 and x26 = 0011 that is 0111.
        state.x64 = state.x114 | state.x26;
        state.x139 = state.x64 & ~state.x2;
        state.x139 = state.x135 ^ state.x139;
        state.x86 = state.x139 ^ state.x86;
        state.x137 = state.x86 ^ state.x137;
        state.x134 = state.x137 ^ state.x134;
        // x134 is finished by an XOR with x25, flipping its x25 lanes. It is then paired with x115
        // through OR and AND-NOT.
        state.x134 = state.x134 ^ state.x25;
        state.x137 = state.x115 | state.x134;
        state.x86 = state.x134 & ~state.x115;
        state.x164 = state.x115 | state.x134;
        state.x151 = state.x134 & ~state.x115;
        state.x69 = state.x139 ^ state.x69;
        state.x64 = state.x64 & ~state.x2;
        state.x64 = state.x64 & ~state.x34;
        state.x64 = state.x125 ^ state.x64;
        state.x64 = state.x10 & ~state.x64;
        state.x141 = state.x114 ^ state.x141;
        state.x141 = state.x141 | state.x34;
        state.x141 = state.x2 ^ state.x141;
        state.x141 = state.x105 | state.x141;
        state.x125 = state.x2 | state.x114;
        state.x125 = state.x135 ^ state.x125;
        state.x91 = state.x34 & state.x125;
        state.x91 = state.x152 ^ state.x91;
        state.x91 = state.x91 & ~state.x105;
        state.x91 = state.x48 ^ state.x91;
        state.x125 = state.x125 & ~state.x34;
        state.x125 = state.x97 ^ state.x125;
        state.x141 = state.x125 ^ state.x141;
        // (x114 & ~x2) ^ x114 is x114 & x2. Masked by x34 and combined with x118, it goes into
        // x123, which updates x39 after the x10 mask and the x91 merge.
        state.x125 = state.x114 & ~state.x2;
        state.x125 = state.x114 ^ state.x125;
        state.x125 = state.x34 & state.x125;
        state.x125 = state.x118 ^ state.x125;
        state.x123 = state.x125 ^ state.x123;
        state.x123 = state.x10 & ~state.x123;
        state.x123 = state.x91 ^ state.x123;
        // x39 is written only here. The closing steps store its combinations with x31, which
        // remain in the state after the method returns.
        state.x39 = state.x123 ^ state.x39;
        state.x123 = state.x39 & ~state.x31;
        state.x91 = state.x31 ^ state.x39;
        state.x125 = state.x39 & ~state.x31;
        state.x118 = state.x39 & state.x31;
        state.x48 = state.x39 & state.x31;
        // x114 is still x135 & ~x26 and x97 is still x135 ^ x26, so x67 is left as x97 ^ (x2 |
        // x114).
        state.x67 = state.x2 | state.x114;
        state.x67 = state.x97 ^ state.x67;

    }

  }
