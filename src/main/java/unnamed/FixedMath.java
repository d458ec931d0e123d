/*
 * Integer fixed-point arithmetic with 12 fraction bits, where 4096 means 1.0. toFixed and toInt
 * convert to and from whole numbers, and divide computes a signed fixed-point quotient. sqrt runs
 * Newton steps built on divide, and sqrtAuto picks the step count from the size of the input. All
 * methods are static, and the private constructor blocks instances.
 */
package unnamed;

public abstract class FixedMath
{
    // Sine table for 0..90 degrees in 20.12 fixed point; built but not kept
    static 
    {
        int[] sinTable = new int[91];
        sinTable[1] = 71;
        sinTable[2] = 142;
        sinTable[3] = 214;
        sinTable[4] = 285;
        sinTable[5] = 357;
        sinTable[6] = 428;
        sinTable[7] = 499;
        sinTable[8] = 570;
        sinTable[9] = 641;
        sinTable[10] = 711;
        sinTable[11] = 781;
        sinTable[12] = 851;
        sinTable[13] = 921;
        sinTable[14] = 990;
        sinTable[15] = 1060;
        sinTable[16] = 1128;
        sinTable[17] = 1197;
        sinTable[18] = 1265;
        sinTable[19] = 1333;
        sinTable[20] = 1400;
        sinTable[21] = 1468;
        sinTable[22] = 1534;
        sinTable[23] = 1600;
        sinTable[24] = 1665;
        sinTable[25] = 1730;
        sinTable[26] = 1795;
        sinTable[27] = 1859;
        sinTable[28] = 1922;
        sinTable[29] = 1985;
        sinTable[30] = 2048;
        sinTable[31] = 2109;
        sinTable[32] = 2170;
        sinTable[33] = 2230;
        sinTable[34] = 2290;
        sinTable[35] = 2349;
        sinTable[36] = 2407;
        sinTable[37] = 2464;
        sinTable[38] = 2521;
        sinTable[39] = 2577;
        sinTable[40] = 2632;
        sinTable[41] = 2686;
        sinTable[42] = 2740;
        sinTable[43] = 2793;
        sinTable[44] = 2845;
        sinTable[45] = 2896;
        sinTable[46] = 2946;
        sinTable[47] = 2995;
        sinTable[48] = 3043;
        sinTable[49] = 3091;
        sinTable[50] = 3137;
        sinTable[51] = 3183;
        sinTable[52] = 3227;
        sinTable[53] = 3271;
        sinTable[54] = 3313;
        sinTable[55] = 3355;
        sinTable[56] = 3395;
        sinTable[57] = 3434;
        sinTable[58] = 3473;
        sinTable[59] = 3510;
        sinTable[60] = 3547;
        sinTable[61] = 3582;
        sinTable[62] = 3616;
        sinTable[63] = 3649;
        sinTable[64] = 3681;
        sinTable[65] = 3712;
        sinTable[66] = 3741;
        sinTable[67] = 3770;
        sinTable[68] = 3797;
        sinTable[69] = 3823;
        sinTable[70] = 3849;
        sinTable[71] = 3872;
        sinTable[72] = 3895;
        sinTable[73] = 3917;
        sinTable[74] = 3937;
        sinTable[75] = 3956;
        sinTable[76] = 3974;
        sinTable[77] = 3991;
        sinTable[78] = 4006;
        sinTable[79] = 4020;
        sinTable[80] = 4033;
        sinTable[81] = 4045;
        sinTable[82] = 4056;
        sinTable[83] = 4065;
        sinTable[84] = 4073;
        sinTable[85] = 4080;
        sinTable[86] = 4086;
        sinTable[87] = 4090;
        sinTable[88] = 4093;
        sinTable[89] = 4095;
        sinTable[90] = 4096;
    }

    private FixedMath()
    {
    }

    public static int toFixed(int value)
    {
        return value << 12;
    }

    public static int toInt(int value)
    {
        // Rounds to the nearest whole number, with halves going away from zero: 6144 (1.5) gives
        // 8192 >> 12 = 2, and -6144 gives -((2048 + 6144) >> 12) = -2.
        if(value >= 0)
            value += 2048;
        else
            return -((2048 - value) >> 12);
        return value >> 12;
    }

    public static int divide(int dividend, int divisor)
    {
        boolean negative = false;
        if(divisor == 4096)
            return dividend;
        // Whole-number divisors, negative ones included, divide the raw dividend by their integer
        // part: 10000 / 8192 (2.0) gives 5000. A zero divisor also lands here and throws
        // ArithmeticException.
        if((divisor & 4095) == 0)
            return dividend / (divisor >> 12);
        if(dividend < 0)
        {
            dividend = -dividend;
            negative = true;
        }
        if(divisor < 0)
        {
            divisor = -divisor;
            negative = !negative;
        }
        // The shift grows with the dividend so that dividend << (12 - shift) stays under 2^31
        // within each band. For example, shift 3 covers dividends up to 4100095, and 4100095 << 9
        // still fits. Each shift bit trades away precision.
        int shift = 0;
        if(dividend > 413695)
            shift = 3;
        if(dividend > 4100095)
            shift = 4;
        if(dividend > 8257535)
            shift = 6;
        if(dividend > 32833535)
            shift = 8;
        if(dividend > 132120575)
            shift = 10;
        if(shift > 0)
        {
            // By operator precedence this is 2 << (shift - 1), that is 2^shift (8 for shift 3),
            // added to both operands before the divisor drops its low bits.
            int x = 2 << shift - 1;
            dividend += x;
            divisor += x;
        }
        // With shift 0, 8192 / 6144 (2.0 / 1.5) becomes 33554432 / 6144 = 5461, about 1.333.
        int res = (dividend << 12 - shift) / (divisor >> shift);
        return negative ? -res : res;
    }

    public static int sqrt(int value, int iterations)
    {
        if(value < 0)
            throw new ArithmeticException("Input Error");
        if(value == 0)
            return 0;
        // Newton's method: start at (value + 1.0) / 2, then average the estimate with value /
        // estimate on each step. For 16384 (4.0) the estimates go 10240, 8396, 8194, approaching
        // 8192 (2.0).
        int estimate = value + 4096;
        estimate >>= 1;
        for(int i = 0; i < iterations; i++)
        {
            estimate += divide(value, estimate);
            estimate >>= 1;
        }

        // A negative estimate here means int overflow, such as value + 4096 wrapping near the int
        // maximum.
        if(estimate < 0)
            throw new ArithmeticException("Overflow");
        else
            return estimate;
    }

    public static int sqrtAuto(int value)
    {
        // 409600 is 100.0 and 4096000 is 1000.0. Inputs up to 100.0 get 8 steps, inputs up to
        // 1000.0 get 12, and larger ones get 16.
        int iterations = 8;
        if(value > 409600)
            iterations = 12;
        if(value > 4096000)
            iterations = 16;
        return sqrt(value, iterations);
    }
}
