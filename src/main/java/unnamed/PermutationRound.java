/*
 * Applies one fixed round of a boolean network to the words of a BitsliceState that the
 * constructor receives and shares with its caller. transform runs a single straight-line sequence of
 * AND, AND-NOT, OR and XOR assignments with no branches or loops, so each bit position of the
 * state fields evolves independently of every other. Some fields are updated by XORing a new value
 * into their previous content, so their earlier bits carry through. Others are overwritten
 * outright and act as scratch words for later steps. Because scratch words are reused many times,
 * the statements must run exactly in their written order.
 */
package unnamed;

/**
 * Holds nothing but the reference to the shared BitsliceState, so two instances built on the same
 * state object act on the same words. Each call to transform moves that state forward again rather
 * than starting from a fixed point.
 */
final class PermutationRound implements BlockTransform {

    /**
     * Every read and write in transform goes through this reference; it is the object passed to the
     * constructor, so each update is visible to every other holder of it.
     */
    private final BitsliceState state;

    PermutationRound(final BitsliceState state) {
        // The reference is stored with no null check; a null state is only noticed when transform
        // dereferences it in its first statement, which throws NullPointerException.
        this.state = state;
    }

    // Bitsliced boolean network applied in place to the shared state; the byte buffers are not read or written here.
    @Override
    public final void transform(final byte[] input, final byte[] output) {
        state.ap = state.ap & ~state.I;
        state.ap = state.bJ ^ state.ap;
        state.ap = state.bb | state.ap;
        state.ap = state.ar ^ state.ap;
        state.am = state.ap ^ state.am;
        // T, and R just below, are updated by XOR rather than overwritten, so their values on
        // entry still shape their results; T is read again later to derive aR, bg, bN and bP from
        // its relation to D.
        state.T = state.am ^ state.T;
        state.bk = state.c | state.bk;
        state.bk = state.aQ ^ state.bk;
        state.bk = state.bk | state.I;
        state.bk = state.bW ^ state.bk;
        state.aS = state.bk ^ state.aS;
        state.aS = state.k & state.aS;
        state.aS = state.bL ^ state.aS;
        state.R = state.aS ^ state.R;

        // aA takes bm's entry value before bm is reused as scratch a few steps below. E is then
        // XORed with the new aA, and only after that is aA overwritten with E & a; swapping these
        // steps would feed the wrong aA into E.
        state.aA = state.bm ^ state.aA;
        state.E = state.aA ^ state.E;
        state.aA = state.E & state.a;
        // bm, aS and bL are all cut from ak by aA: aS and bL both start as ak & aA, and bL then
        // keeps only the ac bits outside that product.
        state.bm = state.ak & ~state.aA;
        state.aS = state.ak & state.aA;
        state.bL = state.ak & state.aA;
        state.bL = state.ac & ~state.bL;
        state.bk = state.ac & state.aA;

        // bW first holds a & ~aA, which aQ, am and ap all read through ak & ~bW; the last step
        // overwrites bW with that same product, so it must stay after every read of the earlier
        // mask.
        state.bW = state.a & ~state.aA;
        state.aQ = state.ak & ~state.bW;

        state.am = state.ak & ~state.bW;
        state.am = state.E ^ state.am;
        state.ap = state.ak & ~state.bW;
        state.ap = state.aA ^ state.ap;
        state.ap = state.ap | state.ac;
        state.bW = state.ak & ~state.bW;

        // ar and bJ are built from E with ce, ch, be, M and g. bJ folds in the first ar before ar
        // is rebuilt as (ah ^ (ce & ~E)) & M, so the order of these two chains is fixed.
        state.ar = state.E | state.ce;
        state.ar = state.ch ^ state.ar;
        state.ar = state.ar ^ state.M;
        state.bJ = state.be & ~state.E;
        state.bJ = state.bJ & state.M;
        state.bJ = state.ch ^ state.bJ;
        state.bJ = state.bJ & ~state.g;
        state.bJ = state.ar ^ state.bJ;
        state.ar = state.ce & ~state.E;
        state.ar = state.ah ^ state.ar;
        state.ar = state.ar & state.M;

        // aT starts as E | a and seeds aJ, bh, cg and bm before it is replaced by bm ^ ac, so all
        // four consumers must come before that reassignment.
        state.aT = state.E | state.a;
        state.aJ = state.ak & ~state.aT;
        state.aJ = state.aT ^ state.aJ;
        state.aJ = state.ac & ~state.aJ;
        // bh is E ^ (ak & aT): for a lane with E=1, a=0, ak=1 this gives aT=1, ak & aT = 1, and bh
        // = 0. It feeds bk before bh itself is narrowed to ac & bh.
        state.bh = state.ak & state.aT;
        state.bh = state.E ^ state.bh;
        state.bk = state.bh ^ state.bk;
        state.bk = state.M | state.bk;
        state.bh = state.ac & state.bh;
        state.cg = state.aT | state.ac;
        state.bm = state.aT ^ state.bm;
        state.aT = state.bm ^ state.ac;

        // s = E & ~a, the later bR = a & ~E and the earlier E & a held in aA are the three
        // disjoint ways a lane can have E or a set; aT = E ^ a further down is the union of the
        // first two.
        state.s = state.E & ~state.a;
        state.bW = state.s ^ state.bW;
        state.bW = state.bW & ~state.ac;
        state.bW = state.bX ^ state.bW;
        state.bA = state.s ^ state.ak;

        state.bh = state.bA ^ state.bh;
        state.bA = state.s & ~state.ac;
        state.bA = state.bm ^ state.bA;
        state.bA = state.M | state.bA;
        state.aS = state.s ^ state.aS;
        state.bm = state.ak & state.s;

        state.bm = state.aA ^ state.bm;
        state.bm = state.ac & ~state.bm;
        state.bm = state.aS ^ state.bm;
        state.bm = state.bm & ~state.M;
        state.bm = state.aT ^ state.bm;
        // s is narrowed to ak & s and then XORed with E ^ a; a lane with E=1, a=0, ak=0 has s
        // become 0, then 1 ^ 0 = 1.
        state.s = state.ak & state.s;
        state.aT = state.E ^ state.a;
        state.s = state.aT ^ state.s;
        state.ap = state.s ^ state.ap;
        state.ap = state.ap & ~state.M;
        state.aS = state.ak & state.aT;
        state.aS = state.aA ^ state.aS;
        state.aV = state.ak & ~state.aT;
        state.aV = state.aA ^ state.aV;
        // The first two steps leave aA equal to ai & E: with ai=1, E=0, aA becomes 1 and then 1 ^
        // 1 = 0; with ai=1, E=1 it becomes 0 and then 1 ^ 0 = 1. The remaining steps mask with M,
        // XOR E in twice around the g mask, and finally keep only the o bits outside the result.
        state.aA = state.ai & ~state.E;
        state.aA = state.ai ^ state.aA;
        state.aA = state.aA & state.M;
        state.aA = state.E ^ state.aA;
        state.aA = state.aA & ~state.g;
        state.aA = state.E ^ state.aA;
        state.aA = state.o & ~state.aA;

        state.bR = state.a & ~state.E;
        // bO and the ao chain start from the a-only lanes bR restricted to ak. ao is combined with
        // am, M and bh, while bO is resolved with ac and aV before aV is rebuilt from the same ak
        // & bR product.
        state.bO = state.ak & state.bR;
        state.ao = state.ac & ~state.bO;
        state.ao = state.am ^ state.ao;
        state.ao = state.M | state.ao;
        state.ao = state.bh ^ state.ao;
        state.bO = state.ac & state.bO;
        state.bO = state.aV ^ state.bO;
        state.aV = state.ak & state.bR;
        state.aV = state.aT ^ state.aV;
        state.bL = state.aV ^ state.bL;
        state.bL = state.M | state.bL;
        state.aV = state.ak & state.bR;
        state.aV = state.bR ^ state.aV;
        state.aV = state.ac & state.aV;
        state.aV = state.s ^ state.aV;
        // bA gathers aV, is gated by U and absorbs ao; the result is XORed into br, which keeps
        // its entry bits. cf is then widened by br, ay loses every bit set in br, and bA is reused
        // as br | cb.
        state.bA = state.aV ^ state.bA;
        state.bA = state.U & state.bA;
        state.bA = state.ao ^ state.bA;

        state.br = state.bA ^ state.br;
        state.cf = state.br | state.cf;
        state.ay = state.ay & ~state.br;
        state.bA = state.br | state.cb;
        state.ao = state.ac & state.bR;
        state.ao = state.bX ^ state.ao;

        state.ao = state.ao & ~state.M;
        state.ao = state.bO ^ state.ao;
        state.ao = state.U & ~state.ao;
        state.ao = state.bm ^ state.ao;
        // j takes the XOR of the chain built from bO, M, U and bm. From here on j, bE, bl and aL
        // are combined into masks; bm and bO both start equal to j & bE & ~bl before they diverge.
        state.j = state.ao ^ state.j;
        state.ao = state.j & state.bE;
        state.bm = state.ao & ~state.bl;
        state.bO = state.ao & ~state.bl;
        state.bH = state.ao ^ state.bH;
        state.ao = state.j & ~state.bE;
        state.bX = state.ao & ~state.bl;
        state.bX = state.ao ^ state.bX;
        state.aV = state.ao ^ state.bl;
        state.s = state.aL & ~state.aV;
        state.aT = state.aL & state.aV;
        state.aT = state.bH ^ state.aT;
        state.ao = state.ao & state.aL;
        state.ao = state.bX ^ state.ao;
        state.bX = state.bE ^ state.j;
        state.bH = state.bX & ~state.aL;
        state.bV = state.bX ^ state.bV;
        state.bh = state.aL & state.bV;
        state.am = state.aL & ~state.bV;
        state.am = state.j ^ state.am;
        // aw = bE | j, so bu = aw & ~j reduces to bE & ~j: a lane with bE=1, j=0 gives 1, and any
        // lane with j=1 gives 0. The same value is computed again into bV further on.
        state.aw = state.bE | state.j;
        state.bu = state.aw & ~state.j;
        state.bN = state.aL | state.bu;

        state.bN = state.aV ^ state.bN;
        state.ci = state.bu ^ state.ci;
        state.bu = state.ci & state.aL;
        state.bu = state.j ^ state.bu;
        state.ci = state.ci & state.aL;
        state.bm = state.aw ^ state.bm;
        state.ci = state.bm ^ state.ci;
        state.aI = state.aw ^ state.aI;
        state.aI = state.aI & ~state.aL;
        // bm is rebuilt from j & ~bl, flipped by bE, trimmed to lanes outside aL and XORed with
        // bV; bV is only reassigned after this read.
        state.bm = state.j & ~state.bl;
        state.bm = state.bE ^ state.bm;
        state.bm = state.bm & ~state.aL;
        state.bm = state.bV ^ state.bm;
        state.bV = state.bE & ~state.j;
        state.bO = state.bV ^ state.bO;

        state.s = state.bO ^ state.s;
        state.bO = state.bV & ~state.bl;
        state.bO = state.aw ^ state.bO;
        state.bh = state.bO ^ state.bh;
        state.bH = state.bO ^ state.bH;
        // bV is reused twice in a row: j ^ (bV & ~bl) is XORed into cc first, then bV is rebuilt
        // as bX ^ (aL | (j ^ bl)), so cc must take its update before the rebuild.
        state.bV = state.bV & ~state.bl;
        state.bV = state.j ^ state.bV;
        state.cc = state.bV ^ state.cc;
        state.bV = state.j ^ state.bl;
        state.bV = state.aL | state.bV;
        state.bV = state.bX ^ state.bV;

        state.aQ = state.bR ^ state.aQ;
        state.aQ = state.ac & state.aQ;
        state.aQ = state.aS ^ state.aQ;
        state.ap = state.aQ ^ state.ap;

        // These three steps form a bitwise select controlled by M: where M is 1, (bw ^ E) & ~M is
        // 0 and aQ = bw; where M is 0, aQ = bw ^ bw ^ E = E. The result is then OR-ed with g, and
        // bw is only overwritten after this read.
        state.aQ = state.bw ^ state.E;
        state.aQ = state.aQ & ~state.M;
        state.aQ = state.bw ^ state.aQ;
        state.aQ = state.g | state.aQ;
        state.bw = state.ai & ~state.E;
        state.an = state.bw ^ state.an;
        state.an = state.g | state.an;
        state.aS = state.bw & state.M;
        state.aS = state.ch ^ state.aS;
        state.aS = state.g | state.aS;
        state.aS = state.bw ^ state.aS;
        state.aS = state.o & state.aS;
        state.aS = state.bJ ^ state.aS;

        // H is read here with its value on entry, and again further down in z = H & ~z; both reads
        // must come before H is first overwritten from m and bi.
        state.aS = state.aS ^ state.H;
        state.ci = state.ci & ~state.aS;
        state.ci = state.bH ^ state.ci;
        // bH first holds aS & ~P; bJ takes its af part and n absorbs bH ^ af before bH is rebuilt
        // as P | aS.
        state.bH = state.aS & ~state.P;
        state.bJ = state.af & state.bH;
        state.bH = state.bH ^ state.af;
        state.n = state.bH ^ state.n;
        state.cc = state.cc | state.aS;

        // From aS and P the code derives bH = P | aS, bB = aS & P and bc = P ^ aS. by = bH & ~aS
        // reduces to P & ~aS, and bI = aS & ~bB reduces to aS & ~P; for a lane with P=1, aS=0, by
        // is 1 and bI is 0.
        state.bH = state.P | state.aS;
        state.bw = state.af & ~state.bH;
        state.bw = state.aS ^ state.bw;
        state.bw = state.bw & state.d;
        state.ch = state.af & state.bH;
        state.bR = state.af & ~state.bH;

        state.bX = state.d & ~state.bR;
        state.bX = state.by ^ state.bX;
        state.by = state.bH & ~state.aS;
        state.bO = state.bH ^ state.af;
        state.aw = state.d | state.bO;
        state.bB = state.bH ^ state.bB;
        state.bw = state.bB ^ state.bw;
        state.bB = state.aS & state.P;

        state.aV = state.d | state.bB;
        state.aW = state.bB ^ state.af;
        state.aW = state.aW ^ state.d;
        state.bI = state.aS & ~state.bB;

        state.bJ = state.bI ^ state.bJ;
        state.au = state.bI ^ state.au;
        state.au = state.d | state.au;
        state.au = state.af ^ state.au;

        // bU gets bI XORed in, then bI becomes the d lanes outside that bU; bZ is rebuilt from af
        // & bc, bB and d before this bU is XORed into it.
        state.bU = state.bI ^ state.bU;
        state.bI = state.d & ~state.bU;
        state.bc = state.P ^ state.aS;

        state.ch = state.bc ^ state.ch;
        state.ch = state.d | state.ch;
        state.bZ = state.af & state.bc;
        state.bZ = state.bB ^ state.bZ;
        state.bZ = state.bZ & ~state.d;
        state.bZ = state.bU ^ state.bZ;

        state.bU = state.af & state.bc;
        state.bU = state.by ^ state.bU;
        state.bU = state.d & ~state.bU;
        state.bc = state.af & ~state.bc;
        state.bc = state.bH ^ state.bc;

        state.bc = state.d | state.bc;
        state.bc = state.bR ^ state.bc;
        // aB is XORed with aS and then mixed into both ch and bx, so both see the updated aB
        // rather than its entry value.
        state.aB = state.aS ^ state.aB;
        state.ch = state.aB ^ state.ch;

        state.bx = state.aB ^ state.bx;
        // Masks built earlier from j, bE and aL are now filtered by aS: bu and aI are widened by
        // it, s, am and bh lose its bits, and each is then XORed with a second mask.
        state.bu = state.aS | state.bu;
        state.bu = state.ao ^ state.bu;
        state.ao = state.d & ~state.aS;
        state.ao = state.bJ ^ state.ao;
        state.s = state.s & ~state.aS;
        state.s = state.aT ^ state.s;
        state.am = state.am & ~state.aS;
        state.am = state.bV ^ state.am;
        state.bV = state.af & ~state.aS;

        state.bV = state.aS ^ state.bV;
        state.bU = state.bV ^ state.bU;
        state.bV = state.d | state.bV;
        state.bh = state.bh & ~state.aS;
        state.bh = state.bm ^ state.bh;
        state.aI = state.aS | state.aI;

        state.aI = state.bN ^ state.aI;
        // ah is read here with its entry value through bN and only then overwritten with bN & M,
        // and the field at takes bN by XOR. ax is also read with its entry value via ax & ~E in
        // the next block before it is rebuilt.
        state.bN = state.ax & ~state.E;
        state.bN = state.ah ^ state.bN;
        state.ah = state.bN & state.M;
        state.at = state.bN ^ state.at;
        state.bN = state.be & ~state.E;
        state.bN = state.ce ^ state.bN;
        state.ah = state.bN ^ state.ah;
        state.ah = state.g | state.ah;

        state.ax = state.ax & ~state.E;
        state.ax = state.be ^ state.ax;
        state.ax = state.ax & state.M;
        state.ce = state.E ^ state.ak;
        state.cg = state.ce ^ state.cg;
        state.bL = state.cg ^ state.bL;
        state.aJ = state.ce ^ state.aJ;

        // bk collects aJ, is filtered by U, takes ap, and is XORed into l; l keeps its earlier
        // bits and is read again near the end as a mask for ce.
        state.bk = state.aJ ^ state.bk;
        state.bk = state.U & ~state.bk;
        state.bk = state.ap ^ state.bk;
        state.l = state.bk ^ state.l;

        // E | ai is computed afresh into bk and then into ax, because each holder is modified
        // right after use and cannot be shared.
        state.bk = state.E | state.ai;
        state.bk = state.aO ^ state.bk;
        state.ar = state.bk ^ state.ar;
        state.ax = state.bk ^ state.ax;
        state.ah = state.ax ^ state.ah;
        state.ax = state.E | state.ai;
        state.ax = state.w ^ state.ax;
        state.ax = state.ax & ~state.M;
        state.ax = state.g | state.ax;

        state.ax = state.ar ^ state.ax;
        state.ax = state.o & ~state.ax;
        state.ar = state.E | state.be;
        state.ar = state.M & state.ar;
        state.ar = state.bN ^ state.ar;
        state.aQ = state.ar ^ state.aQ;

        // D takes aA by XOR, then aA is reused to hold T ^ D. aR, after taking D and av, is split
        // by br into av = aR & ~br and aR = br & ~aR, which never share a lane; av must be taken
        // before aR is overwritten.
        state.aA = state.aQ ^ state.aA;
        state.D = state.aA ^ state.D;
        state.aA = state.T ^ state.D;
        state.aR = state.D | state.aR;
        state.aR = state.av ^ state.aR;
        state.av = state.aR & ~state.br;
        state.aR = state.br & ~state.aR;
        state.bj = state.bj & ~state.D;
        state.bj = state.bg ^ state.bj;
        state.av = state.bj ^ state.av;
        state.I = state.av ^ state.I;
        state.aR = state.bj ^ state.aR;
        state.bT = state.aR ^ state.bT;
        state.bP = state.bP & ~state.D;

        state.bP = state.aH ^ state.bP;
        state.aH = state.bP & ~state.br;
        state.bP = state.br & ~state.bP;
        // With T and D: aR = T & ~D, bg = T & D, aQ = D & ~bg and bP = D & ~T. aQ reduces to D &
        // ~T, so it equals bP, and bN = (D | T) & ~D equals aR; for T=1, D=0 both aR and bN are 1.
        state.aR = state.T & ~state.D;
        state.bj = state.aR & ~state.L;
        state.av = state.aR & ~state.L;
        state.bg = state.T & state.D;
        state.aQ = state.D & ~state.bg;
        state.ar = state.L | state.aQ;
        state.bN = state.D | state.T;
        state.bN = state.bN & ~state.D;
        state.bd = state.D | state.bd;
        state.bd = state.bq ^ state.bd;
        state.aH = state.bd ^ state.aH;

        // ak, read throughout the opening blocks, is only now updated by XOR with aH. bP then
        // takes bd, aa takes bP by XOR, and bP is reused for D & ~T.
        state.ak = state.aH ^ state.ak;
        state.bP = state.bd ^ state.bP;
        state.aa = state.bP ^ state.aa;
        state.bP = state.D & ~state.T;
        state.bs = state.E ^ state.bs;
        state.aq = state.bs ^ state.aq;
        state.aq = state.aq & ~state.M;
        state.aq = state.bW ^ state.aq;
        state.aq = state.U & state.aq;
        state.aq = state.bL ^ state.aq;
        // aj accumulates aq, and the next block splits p and x by aj. bq = aj & ~bd with bd = aj &
        // ~x reduces to aj & x, which ap also holds; for aj=1, x=1, bd is 0 and both are 1.
        state.aj = state.aq ^ state.aj;

        state.aq = state.F | state.aj;
        state.bL = state.p & ~state.aj;
        state.bW = state.p & ~state.aj;
        state.bs = state.p & state.aj;
        state.bs = state.F & ~state.bs;
        state.bD = state.aj ^ state.bD;
        state.bd = state.aj & ~state.x;

        state.aH = state.p & state.bd;
        state.bq = state.aj & ~state.bd;
        state.bk = state.F & ~state.bq;
        state.aO = state.p & ~state.bd;
        state.aO = state.bd ^ state.aO;
        state.ap = state.aj & state.x;
        state.aJ = state.ap ^ state.p;
        state.aq = state.aJ ^ state.aq;
        state.aJ = state.aJ & state.F;
        state.ce = state.p & state.aj;
        state.cg = state.p & ~state.aj;

        state.cg = state.cg & state.F;
        state.cg = state.bK ^ state.cg;
        state.cg = state.h & ~state.cg;
        // bK is (p & ~aj) ^ bd while bd still holds aj & ~x; bd is reused for several unrelated
        // values below, and each use depends on the assignment just before it.
        state.bK = state.p & ~state.aj;
        state.bK = state.bd ^ state.bK;
        state.bd = state.p & state.aj;

        state.bd = state.ap ^ state.bd;
        state.bm = state.bd & state.F;
        state.aT = state.bd & ~state.F;
        state.aT = state.bd ^ state.aT;
        state.aT = state.h & state.aT;
        state.aT = state.N | state.aT;
        state.bd = state.p & state.aj;
        state.bJ = state.p & ~state.aj;
        state.bJ = state.ap ^ state.bJ;
        state.bJ = state.bJ & state.F;

        state.bJ = state.bD ^ state.bJ;
        state.bJ = state.h & state.bJ;
        state.bD = state.x ^ state.aj;
        state.bd = state.bD ^ state.bd;
        state.bd = state.bd & ~state.F;
        state.bd = state.bK ^ state.bd;
        state.ap = state.p & ~state.bD;
        state.ap = state.ap & state.F;
        state.bL = state.bD ^ state.bL;

        state.bm = state.bL ^ state.bm;
        state.bm = state.h & state.bm;
        state.bm = state.aq ^ state.bm;
        state.aJ = state.bD ^ state.aJ;
        state.bG = state.aJ ^ state.bG;
        state.aJ = state.aj & ~state.bg;
        state.bD = state.x & ~state.aj;

        state.aq = state.F & ~state.bD;
        state.aq = state.bK ^ state.aq;
        state.aq = state.h & state.aq;
        state.bW = state.bD ^ state.bW;
        state.bK = state.F & ~state.bW;
        state.bK = state.bq ^ state.bK;

        state.aq = state.bK ^ state.aq;
        state.aq = state.aq & ~state.N;
        state.aq = state.bm ^ state.aq;
        // Y takes aq by XOR and later serves as the mask combined with A and e; bs and ac are
        // updated by XOR in the steps that follow, changing them for every later read.
        state.Y = state.aq ^ state.Y;
        state.bW = state.F & ~state.bW;
        state.bW = state.aO ^ state.bW;

        state.cg = state.bW ^ state.cg;
        state.bW = state.bD | state.aj;
        state.ce = state.bW ^ state.ce;
        state.bs = state.ce ^ state.bs;
        state.bs = state.h & state.bs;
        state.bs = state.bk ^ state.bs;

        state.bs = state.bs | state.N;
        state.bs = state.bG ^ state.bs;
        state.bs = state.bs ^ state.C;
        state.aH = state.bW ^ state.aH;

        state.ap = state.aH ^ state.ap;
        state.bJ = state.ap ^ state.bJ;
        state.bJ = state.bJ & ~state.N;
        state.bJ = state.cg ^ state.bJ;
        state.ac = state.bJ ^ state.ac;
        state.bJ = state.p & state.bD;

        state.bJ = state.bD ^ state.bJ;
        state.bJ = state.h & ~state.bJ;
        state.bJ = state.bd ^ state.bJ;
        state.aT = state.bJ ^ state.aT;
        // G takes aT by XOR and is read later with q to form ar, av, bY and aZ.
        state.G = state.aT ^ state.G;
        state.be = state.be & ~state.E;

        state.be = state.ai ^ state.be;
        state.be = state.be & state.M;
        state.be = state.g | state.be;
        state.be = state.at ^ state.be;
        state.ax = state.be ^ state.ax;
        // ad accumulates ax; W then loses the ad bits and aN keeps the ad lanes outside its own
        // entry value, so both read ad only after this update.
        state.ad = state.ax ^ state.ad;

        state.W = state.W & ~state.ad;
        state.aN = state.ad & ~state.aN;
        state.ax = state.E | state.ai;
        state.ax = state.M & ~state.ax;
        state.an = state.ax ^ state.an;
        state.an = state.o & state.an;
        state.an = state.ah ^ state.an;
        // Z accumulates an and is split by f and B: ax = Z & ~f, bJ = Z & ~ax reduces to Z & f,
        // and ap = f ^ Z. Later cg = ax | Z with ax = f & ~Z gives f | Z. For Z=1, f=0, ax is 1
        // and bJ is 0.
        state.Z = state.an ^ state.Z;

        state.bM = state.Z ^ state.bM;
        state.an = state.f | state.Z;
        state.ah = state.B | state.an;
        state.ah = state.br | state.ah;
        state.an = state.B | state.an;
        state.ax = state.Z & ~state.f;

        state.be = state.ax & ~state.B;
        state.at = state.ax & ~state.br;
        state.aT = state.ax ^ state.B;
        state.aT = state.aT ^ state.br;

        state.bJ = state.Z & ~state.ax;
        state.bd = state.br | state.bJ;
        state.bd = state.Z ^ state.bd;
        state.bD = state.bJ ^ state.B;
        state.bD = state.bD & ~state.br;

        state.bD = state.cb ^ state.bD;
        state.an = state.bJ ^ state.an;
        state.an = state.an & ~state.br;
        state.an = state.Z ^ state.an;

        // bJ is recomputed as ax & ~B; cb = B | ax is XORed into ay before cb is reused as Z & ~B.
        state.bJ = state.ax & ~state.B;
        state.cb = state.B | state.ax;
        state.ay = state.cb ^ state.ay;

        state.cb = state.Z & ~state.B;
        state.cg = state.Z & state.f;
        state.ap = state.f ^ state.Z;

        state.aH = state.ap & ~state.B;
        state.aH = state.cg ^ state.aH;
        state.cf = state.aH ^ state.cf;
        state.aH = state.ap & ~state.B;
        state.aH = state.ax ^ state.aH;

        state.cb = state.ap ^ state.cb;
        state.cb = state.br | state.cb;
        state.ax = state.f & ~state.Z;
        state.cg = state.B | state.ax;
        state.cg = state.ap ^ state.cg;

        state.cb = state.cg ^ state.cb;
        state.cg = state.B | state.ax;
        state.cg = state.f ^ state.cg;
        state.bW = state.br | state.cg;
        state.at = state.cg ^ state.at;

        state.cg = state.ax | state.Z;
        state.bG = state.cg & ~state.B;
        state.bA = state.bG ^ state.bA;
        state.ah = state.bG ^ state.ah;

        state.bG = state.cg & ~state.B;
        state.bG = state.Z ^ state.bG;
        state.bW = state.bG ^ state.bW;
        state.bG = state.cg & ~state.B;
        state.bG = state.ap ^ state.bG;

        state.bG = state.br | state.bG;
        state.bJ = state.cg ^ state.bJ;
        state.bG = state.bJ ^ state.bG;
        state.bJ = state.ax & ~state.B;
        state.bJ = state.ap ^ state.bJ;

        state.bJ = state.br | state.bJ;
        state.bJ = state.bM ^ state.bJ;
        state.be = state.ax ^ state.be;
        state.be = state.be ^ state.br;
        // b, z and r are read here with their entry values; b and z are overwritten on the spot
        // and r only later, so these steps must come first.
        state.b = state.r & ~state.b;
        state.z = state.b & ~state.z;

        state.z = state.H & ~state.z;
        state.aC = state.z ^ state.aC;
        state.aC = state.aC | state.al;
        state.aC = state.aZ ^ state.aC;
        // m takes aC by XOR and then gates e, bi, bQ, u and the entry values of ba and bz. m
        // receives a second XOR update later in the method.
        state.m = state.aC ^ state.m;
        state.aC = state.m & ~state.aX;
        state.aC = state.aC & ~state.K;

        state.aZ = state.m & state.e;
        state.aZ = state.u ^ state.aZ;
        state.z = state.e ^ state.m;
        state.H = state.m & ~state.bi;
        state.H = state.bi ^ state.H;
        state.H = state.H | state.K;

        state.b = state.m & state.e;
        state.b = state.as ^ state.b;

        // as is bi ^ (m & ~bQ); r becomes z ^ (as | K), then as itself is OR-ed with K, flipped by
        // b and OR-ed with C.
        state.as = state.m & ~state.bQ;
        state.as = state.bi ^ state.as;
        state.r = state.as | state.K;
        state.r = state.z ^ state.r;
        state.as = state.as | state.K;
        state.as = state.b ^ state.as;
        state.as = state.C | state.as;

        state.b = state.m & ~state.u;
        state.b = state.aU ^ state.b;
        state.H = state.b ^ state.H;

        state.ba = state.m & state.ba;
        state.ba = state.K | state.ba;

        state.b = state.m & ~state.e;
        state.b = state.bQ ^ state.b;
        state.ba = state.b ^ state.ba;
        state.as = state.ba ^ state.as;

        state.bz = state.m & ~state.bz;
        state.bz = state.aX ^ state.bz;

        state.aC = state.bz ^ state.aC;

        state.bz = state.m & ~state.bQ;
        state.bz = state.bz & ~state.K;
        state.bz = state.aZ ^ state.bz;
        state.bz = state.bz & ~state.C;
        state.bz = state.r ^ state.bz;
        state.bQ = state.m & state.bQ;
        state.bQ = state.bi ^ state.bQ;
        // az accumulates bQ, is widened by C and flipped by H; H is then replaced by as ^ (ag &
        // ~az) and XORed into al, so al sees the H just rebuilt.
        state.az = state.bQ ^ state.az;
        state.az = state.C | state.az;
        state.az = state.H ^ state.az;
        state.H = state.ag & ~state.az;
        state.H = state.as ^ state.H;
        state.al = state.H ^ state.al;
        // al and F drive the next masks: H = F & ~al, and bi and b both start as N & ~H before
        // each is combined differently, while r and aZ are masked with ~ad.
        state.H = state.F & ~state.al;
        state.bi = state.N & ~state.H;
        state.r = state.H ^ state.N;
        state.r = state.r & ~state.ad;
        state.aZ = state.N & state.H;
        state.aZ = state.aZ & ~state.ad;
        state.aZ = state.H ^ state.aZ;
        state.aX = state.F & ~state.H;
        state.ba = state.N & ~state.aX;
        state.ba = state.aX ^ state.ba;
        state.aX = state.N & ~state.aX;
        state.aX = state.ad | state.aX;
        state.b = state.N & ~state.H;

        // aU starts as al ^ F and seeds z, bM, ap and bi. It is then rebuilt twice, and each
        // rebuild must follow the reads of the value before it.
        state.aU = state.al ^ state.F;
        state.z = state.N & state.aU;
        state.z = state.H ^ state.z;
        state.bM = state.N & state.aU;
        state.ap = state.aU ^ state.N;
        state.ap = state.ap & ~state.ad;
        state.bi = state.aU ^ state.bi;
        state.aX = state.bi ^ state.aX;
        state.aU = state.N & ~state.aU;
        state.aU = state.H ^ state.aU;
        // W keeps its earlier bits by XOR, minus the ad lanes cleared before, and is then reduced
        // to the V lanes outside the result.
        state.W = state.aU ^ state.W;
        state.W = state.V & ~state.W;
        state.aU = state.al & state.F;
        state.aU = state.N & state.aU;
        state.aU = state.F ^ state.aU;
        state.aU = state.ad | state.aU;
        state.H = state.N & ~state.al;
        state.aU = state.H ^ state.aU;

        state.bu = state.al & ~state.bu;
        state.bu = state.am ^ state.bu;
        state.m = state.bu ^ state.m;
        state.ci = state.ci & ~state.al;
        state.ci = state.aI ^ state.ci;
        // E takes ci by XOR, so reads of E after this point see the updated word while all earlier
        // masks used its entry value.
        state.E = state.ci ^ state.E;

        state.ci = state.al | state.F;
        state.bo = state.ci ^ state.bo;
        state.bu = state.ad & ~state.bo;
        state.bu = state.ba ^ state.bu;
        state.bu = state.V & ~state.bu;
        state.bo = state.ad | state.bo;

        state.am = state.ad & ~state.ci;
        state.am = state.bi ^ state.am;
        state.am = state.V & state.am;
        state.bi = state.N & state.al;
        state.bh = state.al & ~state.bh;

        state.bh = state.aI ^ state.bh;
        state.A = state.bh ^ state.A;
        state.bh = state.Y & state.A;
        state.aI = state.I ^ state.A;
        state.H = state.I & state.A;
        state.cg = state.I & ~state.A;

        state.bk = state.A | state.cg;
        state.ce = state.A & ~state.I;
        state.aO = state.A | state.I;

        state.aq = state.N & ~state.al;
        state.aq = state.al ^ state.aq;
        state.bm = state.aq & ~state.ad;
        state.cc = state.al & state.cc;
        state.cc = state.s ^ state.cc;
        // O takes cc by XOR; i and then k receive similar XOR updates from chains built on al, ad,
        // V and aL, so all three keep their earlier bits.
        state.O = state.cc ^ state.O;
        state.bt = state.al ^ state.bt;
        state.aN = state.bt ^ state.aN;

        state.ap = state.bt ^ state.ap;
        state.ap = state.V & state.ap;
        state.ap = state.aN ^ state.ap;
        state.aN = state.al & ~state.F;
        state.bM = state.aN ^ state.bM;
        state.r = state.bM ^ state.r;

        state.W = state.r ^ state.W;
        state.bv = state.aN ^ state.bv;
        state.bv = state.bv & ~state.ad;
        state.bv = state.z ^ state.bv;
        state.bv = state.V & state.bv;
        state.bv = state.aZ ^ state.bv;
        state.bv = state.aL | state.bv;

        state.bi = state.aN ^ state.bi;
        state.bi = state.V & ~state.bi;
        state.bi = state.aX ^ state.bi;
        state.bv = state.bi ^ state.bv;

        state.i = state.bv ^ state.i;
        state.bv = state.N & state.aN;
        state.bv = state.aN ^ state.bv;
        state.bv = state.bv & ~state.ad;
        state.bv = state.ci ^ state.bv;
        state.bu = state.bv ^ state.bu;
        state.bu = state.bu & ~state.aL;

        state.bu = state.W ^ state.bu;
        state.bu = state.bu ^ state.ag;
        state.b = state.aN ^ state.b;
        state.bm = state.b ^ state.bm;
        state.am = state.bm ^ state.am;

        state.aN = state.F | state.aN;
        state.bm = state.aN ^ state.N;
        state.bm = state.bm & ~state.ad;
        state.bm = state.aq ^ state.bm;
        state.bm = state.V & ~state.bm;
        state.bm = state.aU ^ state.bm;
        state.bm = state.aL | state.bm;
        state.bm = state.ap ^ state.bm;

        // ai accumulates bm. ap, aq and W are then all equal to ai & ~E, and bm = ai ^ (E | ai)
        // reduces to E & ~ai.
        state.ai = state.bm ^ state.ai;
        state.bm = state.E | state.ai;
        state.bm = state.ai ^ state.bm;
        state.ap = state.ai & ~state.E;
        state.aU = state.ai & ~state.bs;
        state.aq = state.ai & ~state.E;
        state.b = state.E | state.ai;

        state.W = state.ai & ~state.E;
        state.aN = state.N & state.aN;
        state.aN = state.ci ^ state.aN;
        state.bo = state.aN ^ state.bo;
        state.bo = state.V & state.bo;
        state.aN = state.ad | state.aN;

        state.aN = state.ba ^ state.aN;
        state.bo = state.aN ^ state.bo;
        state.bo = state.bo & ~state.aL;
        state.bo = state.am ^ state.bo;
        state.k = state.bo ^ state.k;

        state.az = state.az & ~state.ag;
        state.az = state.as ^ state.az;
        // ab accumulates az and is then combined with D, T, L, bg, bP and aA into many scratch
        // masks; az is replaced by (D ^ ab) & ~L right after its value went into ab.
        state.ab = state.az ^ state.ab;
        state.az = state.D ^ state.ab;
        state.az = state.az & ~state.L;

        state.as = state.ab & state.bg;
        state.as = state.as & ~state.L;
        state.bo = state.ab & state.bP;
        state.bo = state.aA ^ state.bo;
        state.bo = state.bo & ~state.L;

        state.am = state.ab & state.aA;
        state.am = state.aA ^ state.am;
        state.aN = state.ab & ~state.D;
        state.aN = state.aN & state.L;
        state.ba = state.ab & ~state.T;
        state.bj = state.ba ^ state.bj;

        state.bj = state.aj & state.bj;
        state.ba = state.ab & ~state.T;
        state.ba = state.aQ ^ state.ba;
        state.bo = state.ba ^ state.bo;

        state.bj = state.bo ^ state.bj;
        state.bj = state.bj | state.h;
        state.bo = state.aR ^ state.ab;
        state.bo = state.bo ^ state.L;

        state.ba = state.ab & ~state.D;
        state.ba = state.D ^ state.ba;
        state.ci = state.ba & ~state.L;
        state.ci = state.aA ^ state.ci;
        state.ba = state.L | state.ba;
        state.ba = state.ab ^ state.ba;

        state.ba = state.aj & state.ba;
        state.ba = state.ci ^ state.ba;
        state.bj = state.ba ^ state.bj;
        // c takes bj by XOR; bj, ba and bv all start as c & ~bT, and bv = c ^ (c & ~bT) reduces to
        // c & bT.
        state.c = state.bj ^ state.c;
        state.bj = state.c & ~state.bT;

        state.ba = state.c & ~state.bT;
        state.ci = state.cg & state.c;
        state.ci = state.k | state.ci;

        state.bv = state.c & ~state.bT;
        state.bv = state.c ^ state.bv;
        state.bi = state.aI & ~state.c;

        state.aX = state.c & ~state.ce;
        state.aX = state.aX & ~state.k;
        state.aZ = state.ab & ~state.D;
        state.aZ = state.bg ^ state.aZ;

        state.av = state.aZ ^ state.av;
        state.av = state.aj & state.av;

        state.aZ = state.ab & state.bg;
        state.aZ = state.aA ^ state.aZ;
        state.z = state.ab & state.T;

        state.aN = state.z ^ state.aN;
        state.aN = state.aj & state.aN;
        state.aN = state.as ^ state.aN;
        state.aN = state.h | state.aN;
        state.z = state.L | state.z;
        state.z = state.am ^ state.z;

        state.av = state.z ^ state.av;
        state.aR = state.ab & state.aR;
        state.aR = state.D ^ state.aR;
        state.ar = state.aR ^ state.ar;
        state.ar = state.aj & ~state.ar;
        state.bP = state.bP ^ state.ab;

        state.aR = state.ab & ~state.bg;
        state.aR = state.bN ^ state.aR;
        state.aR = state.L & ~state.aR;
        state.aR = state.aZ ^ state.aR;
        state.aJ = state.aR ^ state.aJ;
        state.aN = state.aJ ^ state.aN;
        // e accumulates aN. bN = e & ~A, z = e & ~bN reduces to e & A, bK = A ^ e, and bH = (A &
        // ~e) | e reduces to A | e. For A=0, e=1, bN is 1 and z is 0. Each is then combined with
        // Y.
        state.e = state.aN ^ state.e;

        state.aN = state.m & state.e;
        state.aJ = state.e & state.A;
        state.aR = state.Y & state.aJ;
        state.bh = state.aJ ^ state.bh;
        state.bN = state.e & ~state.A;
        state.z = state.e & ~state.bN;

        state.am = state.Y & ~state.z;
        state.as = state.Y & ~state.bN;
        state.r = state.Y & state.bN;
        state.bM = state.Y & state.bN;
        state.bt = state.Y & state.bN;
        state.bt = state.A ^ state.bt;

        state.aR = state.bN ^ state.aR;
        state.cc = state.Y & state.bN;
        state.bN = state.Y & ~state.bN;
        state.bN = state.A ^ state.bN;
        state.s = state.Y & ~state.e;
        state.s = state.e ^ state.s;

        state.bK = state.A ^ state.e;
        state.as = state.bK ^ state.as;
        state.bq = state.Y & ~state.bK;
        state.bq = state.aJ ^ state.bq;
        state.aJ = state.Y & state.bK;
        state.aJ = state.z ^ state.aJ;

        state.z = state.A | state.e;
        state.cc = state.z ^ state.cc;
        state.am = state.z ^ state.am;
        state.bL = state.Y & ~state.e;
        state.bL = state.bK ^ state.bL;
        state.aB = state.Y & ~state.e;
        state.aB = state.z ^ state.aB;

        state.z = state.A & ~state.e;
        state.bR = state.Y & state.z;
        state.bM = state.z ^ state.bM;
        state.bH = state.z | state.e;
        state.by = state.Y & state.bH;
        state.by = state.bK ^ state.by;

        state.bB = state.Y & state.bH;
        state.bB = state.A ^ state.bB;

        state.bY = state.ab & ~state.aQ;
        state.bY = state.aA ^ state.bY;
        state.bY = state.L | state.bY;
        state.bY = state.aZ ^ state.bY;
        state.ar = state.bY ^ state.ar;
        state.ar = state.ar & ~state.h;
        state.ar = state.av ^ state.ar;
        // q accumulates ar. Against G, ar = G ^ (q & ~G) reduces to G | q: a lane with G=0, q=1
        // gives 0 ^ 1 = 1. av, bY and aZ hold q & ~G, G ^ q and q & G.
        state.q = state.ar ^ state.q;
        state.ar = state.q & ~state.G;
        state.ar = state.G ^ state.ar;
        state.av = state.q & ~state.G;

        state.bY = state.G ^ state.q;
        state.aZ = state.q & state.G;
        state.aQ = state.ab & ~state.aQ;
        state.aQ = state.bg ^ state.aQ;
        state.az = state.aQ ^ state.az;
        state.aQ = state.aj & ~state.az;
        state.aQ = state.bo ^ state.aQ;
        state.az = state.aj & state.az;
        state.bo = state.T ^ state.ab;
        state.bo = state.bo & ~state.L;

        state.bo = state.bP ^ state.bo;
        state.az = state.bo ^ state.az;
        state.az = state.az & ~state.h;
        state.az = state.aQ ^ state.az;
        // w accumulates az and then pairs with ai: az = ai | w, aQ = az & ~ai reduces to w & ~ai,
        // bo = w & ai, aA = ai & ~bo reduces to ai & ~w, and aE = w ^ ai. az is reused as w & ~ai
        // before being narrowed by ~E.
        state.w = state.az ^ state.w;
        state.az = state.ai | state.w;

        state.W = state.az ^ state.W;
        state.aQ = state.az & ~state.ai;
        state.aQ = state.E | state.aQ;
        state.bo = state.w & state.ai;
        state.bP = state.E | state.bo;
        state.bP = state.az ^ state.bP;

        state.bg = state.E | state.bo;
        state.aA = state.ai & ~state.bo;
        state.bC = state.aA ^ state.E;
        state.aq = state.w ^ state.aq;
        state.aE = state.w ^ state.ai;
        state.aD = state.E | state.aE;

        state.aD = state.bo ^ state.aD;
        state.aY = state.aE & ~state.E;
        state.aY = state.az ^ state.aY;
        state.az = state.w & ~state.ai;
        state.bg = state.az ^ state.bg;
        state.ae = state.az & ~state.E;
        state.ae = state.ai ^ state.ae;

        state.bp = state.az & ~state.E;
        state.az = state.az & ~state.E;
        state.az = state.aE ^ state.az;
        // aK mixes bQ, C and aC; X then takes bz ^ (ag & ~aK) by XOR, and ag is only overwritten
        // from aK further on, so the ag read here is its current value.
        state.aK = state.bQ ^ state.aK;
        state.aK = state.C | state.aK;
        state.aK = state.aC ^ state.aK;

        state.aC = state.ag & ~state.aK;
        state.aC = state.bz ^ state.aC;
        state.X = state.aC ^ state.X;
        // X masks bI, au, bU, bO, aw, bZ, n and bV; each is OR-ed with X or cleared by it, some
        // are combined with bE, and the results flow by XOR into o, a, K and bb.
        state.bI = state.X | state.bI;
        state.bI = state.aV ^ state.bI;
        state.bI = state.bE | state.bI;

        state.au = state.X | state.au;
        state.au = state.bx ^ state.au;
        state.bU = state.X | state.bU;
        state.bU = state.ao ^ state.bU;
        state.bU = state.bU & ~state.bE;
        state.bO = state.bO & ~state.X;

        state.bO = state.aW ^ state.bO;
        state.aw = state.X | state.aw;
        state.aw = state.bc ^ state.aw;
        state.aw = state.bE | state.aw;
        state.aw = state.bO ^ state.aw;
        state.o = state.aw ^ state.o;

        state.aw = state.o | state.E;
        state.bO = state.b & ~state.o;
        state.bZ = state.X | state.bZ;
        state.bZ = state.ch ^ state.bZ;
        state.bI = state.bZ ^ state.bI;
        // a takes bI by XOR, and the masks after it use the new a: bZ, ch, ao, bx and aV all start
        // as ac & ~a, while bc and aW start as ac & a.
        state.a = state.bI ^ state.a;

        state.bI = state.G & ~state.a;
        state.bI = state.i & ~state.bI;
        state.bZ = state.ac & ~state.a;
        state.ch = state.ac & ~state.a;
        state.bc = state.ac & state.a;
        state.aW = state.ac & state.a;

        state.aW = state.E & ~state.aW;
        state.ao = state.ac & ~state.a;
        state.av = state.a & state.av;
        state.bY = state.bY & ~state.a;
        state.bx = state.ac & ~state.a;
        state.bx = state.bx & state.E;

        state.aV = state.ac & ~state.a;
        state.n = state.n & ~state.X;
        state.n = state.bX ^ state.n;
        state.n = state.bE | state.n;
        state.n = state.au ^ state.n;
        state.K = state.n ^ state.K;

        state.bV = state.bV & ~state.X;
        state.bV = state.bw ^ state.bV;
        state.bU = state.bV ^ state.bU;
        // bb accumulates bU and is then combined with ce, I, bk, aO, A and aI under c and k masks
        // to form n, bi, cg, bV, bU, H and aX. Scratch names are reassigned many times here, so
        // each read depends only on the assignment just above it.
        state.bb = state.bU ^ state.bb;
        state.bU = state.bb & state.ce;
        state.bU = state.bU & ~state.c;

        state.bV = state.ce ^ state.bb;
        state.bV = state.c | state.bV;
        state.bw = state.bb & state.I;
        state.bw = state.H ^ state.bw;
        state.H = state.bw & ~state.c;
        state.n = state.bb & state.bk;

        state.n = state.c | state.n;
        state.au = state.bb & ~state.aO;
        state.au = state.aI ^ state.au;
        state.bi = state.au ^ state.bi;
        state.bi = state.bi & ~state.k;
        state.bi = state.bU ^ state.bi;

        state.bU = state.bb & ~state.I;
        state.bU = state.aI ^ state.bU;
        state.n = state.bU ^ state.n;
        state.bU = state.bb & state.I;
        state.bU = state.I ^ state.bU;
        state.bU = state.c | state.bU;
        state.cg = state.bb & state.cg;

        state.bV = state.cg ^ state.bV;
        state.bV = state.bV | state.k;
        state.cg = state.bb & state.I;
        state.cg = state.ce ^ state.cg;
        state.cg = state.cg & ~state.c;
        state.cg = state.bw ^ state.cg;

        state.cg = state.cg & ~state.k;
        state.cg = state.n ^ state.cg;
        state.n = state.c | state.bb;
        state.n = state.k & state.n;
        state.bw = state.bb & ~state.aI;
        state.bw = state.I ^ state.bw;

        state.bX = state.c | state.bw;
        state.aC = state.bb & ~state.I;
        state.aC = state.c | state.aC;
        state.aC = state.bw ^ state.aC;
        state.aO = state.bb & ~state.aO;
        state.aO = state.ce ^ state.aO;

        state.bw = state.bb & state.ce;
        state.bw = state.A ^ state.bw;
        state.bw = state.c | state.bw;
        state.bw = state.au ^ state.bw;
        state.aX = state.bw ^ state.aX;
        state.bw = state.bb & ~state.A;
        state.bw = state.aI ^ state.bw;

        state.bU = state.bw ^ state.bU;
        state.n = state.bU ^ state.n;
        state.bU = state.k | state.bU;
        state.bU = state.aC ^ state.bU;
        state.H = state.bw ^ state.H;
        state.H = state.H | state.k;
        state.H = state.aO ^ state.H;

        state.aO = state.bb & ~state.ce;
        state.aO = state.I ^ state.aO;
        state.aO = state.aO & ~state.c;
        state.bV = state.aO ^ state.bV;

        state.bk = state.bb & state.bk;
        state.bk = state.ce ^ state.bk;
        state.bX = state.bk ^ state.bX;
        state.ci = state.bX ^ state.ci;
        // ag is replaced by aK & ~ag using its current value, then flipped by bz and XORed into J.
        state.ag = state.aK & ~state.ag;

        state.ag = state.bz ^ state.ag;
        state.J = state.ag ^ state.J;
        // J gates cf, an, ax and cb; cf is masked by R and combined with cb before being XORed
        // into g.
        state.cf = state.J | state.cf;
        state.cf = state.bD ^ state.cf;
        state.cf = state.cf & state.R;
        state.an = state.an & ~state.J;

        state.an = state.be ^ state.an;
        state.ax = state.J | state.ax;
        state.ax = state.aT ^ state.ax;
        // aT = t & ~J, so be = t & ~aT reduces to t & J; for t=1, J=1, aT is 0 and be is 1. ag and
        // be then both hold B | be.
        state.aT = state.t & ~state.J;
        state.be = state.t & ~state.aT;
        state.bD = state.d | state.be;

        state.ag = state.B | state.be;
        state.be = state.B | state.be;
        state.be = state.af & state.be;
        state.bz = state.aT & ~state.B;
        state.bz = state.aT ^ state.bz;
        state.bz = state.af & state.bz;

        state.cb = state.cb & ~state.J;
        state.cb = state.bW ^ state.cb;
        state.cf = state.cb ^ state.cf;
        state.g = state.cf ^ state.g;
        // cf = g | bs followed by bs ^ cf reduces to g & ~bs: g=1, bs=0 gives 1 ^ 0 = 1, and any
        // lane with bs=1 gives 0. cb and cf then both become that value & ai.
        state.cf = state.g | state.bs;
        state.cf = state.bs ^ state.cf;

        state.cb = state.cf & state.ai;
        state.cf = state.cf & state.ai;
        state.bW = state.ai & ~state.g;
        state.bW = state.aa & ~state.bW;
        state.aK = state.g | state.bs;
        state.bX = state.aK & ~state.ai;

        state.aK = state.ai | state.aK;
        state.bk = state.J ^ state.B;
        state.bk = state.af & state.bk;
        state.ce = state.J & ~state.B;
        state.ce = state.t ^ state.ce;
        state.ce = state.af & ~state.ce;

        state.ce = state.t ^ state.ce;
        state.ce = state.d | state.ce;
        state.ce = state.bz ^ state.ce;
        state.ce = state.ce & ~state.l;
        state.bA = state.J | state.bA;
        state.bA = state.ah ^ state.bA;

        state.bA = state.R & ~state.bA;
        state.bA = state.an ^ state.bA;
        // bF accumulates bA, then clears bits in bV, aX and bv and widens bi and H. N, T and bE
        // take XOR updates from these results, and H is flipped by R.
        state.bF = state.bA ^ state.bF;
        state.bV = state.bV & ~state.bF;
        state.bV = state.n ^ state.bV;
        state.N = state.bV ^ state.N;

        state.aX = state.aX & ~state.bF;
        state.aX = state.ci ^ state.aX;
        state.T = state.aX ^ state.T;
        state.aX = state.c & ~state.bF;

        state.bi = state.bF | state.bi;
        state.bi = state.cg ^ state.bi;
        state.bE = state.bi ^ state.bE;

        state.H = state.bF | state.H;
        state.H = state.bU ^ state.H;
        state.H = state.H ^ state.R;

        state.bv = state.bv & ~state.bF;
        state.ay = state.J | state.ay;

        state.ay = state.bd ^ state.ay;
        state.ay = state.ay & state.R;

        // bd is rebuilt as J ^ t and accumulated into cd. bi = J & ~t feeds cg and aP, and aP's
        // update reaches be before be is restricted to lanes outside d.
        state.bd = state.J ^ state.t;
        state.cd = state.bd ^ state.cd;
        state.bU = state.cd ^ state.af;
        state.cd = state.af | state.cd;

        state.bi = state.J & ~state.t;
        state.cg = state.bi ^ state.B;
        state.cg = state.cg ^ state.af;
        state.aP = state.bi ^ state.aP;

        state.be = state.aP ^ state.be;
        state.be = state.be & ~state.d;
        state.ci = state.bi & ~state.B;

        state.bV = state.bi & ~state.B;
        state.bV = state.aT ^ state.bV;
        state.ag = state.bi ^ state.ag;
        state.n = state.af & ~state.ag;
        state.n = state.bV ^ state.n;
        state.be = state.n ^ state.be;

        state.ag = state.af & state.ag;

        // ag, n, bV and bA get their last values in these final steps and stay in the shared state
        // when the method returns. n is taken twice from J & ~B, first flipped by aT and then used
        // as a mask on af.
        state.n = state.J & ~state.B;
        state.n = state.aT ^ state.n;
        state.bk = state.n ^ state.bk;
        state.bk = state.bk & ~state.d;
        state.n = state.J & ~state.B;
        state.n = state.af & ~state.n;
        state.bV = state.B | state.J;
        state.bV = state.aT ^ state.bV;
        state.bA = state.bV | state.af;
    }
}
