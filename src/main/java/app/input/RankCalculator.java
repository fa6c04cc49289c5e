/*
 * Turns an array of statistics into seven rank images and draws them in a fixed column.
 * computeRanks derives three ratios and grades six measures into one of six tiers each, storing
 * the matching drawable ids in rankIds. Each tier also scores tier-plus-one points, and the total,
 * from 6 to 36, picks the seventh, overall image. drawRanks only reads rankIds, so computeRanks
 * must run first, otherwise the column draws the zero ids set by the constructor.
 */
package app.input;

import com.tellenix.ue0195.R;

import app.graphics.SpriteRenderer;

public final class RankCalculator {

    /**
     * Drawable ids ordered from the lowest tier at index 0 to the highest at index 5; every grade
     * below indexes into this array.
     */
    public static final int[] rankImages;

    /**
     * Screen x,y for each of the seven images, in rankIds order; the first six step 20 apart in y
     * from 259, and the overall rank sits lower at 386.
     */
    public int[][] rankPositions;
    /**
     * The ratios are kept from the last computeRanks call, and each is 0 when its divisor rules
     * the division out.
     */
    public float ratioA;
    public float ratioB;
    public float ratioC;
    public int[] rankIds;

    static {
        rankImages = new int[6];
        rankImages[0] = R.drawable.rcdrank_1;
        rankImages[1] = R.drawable.rcdrank_2;
        rankImages[2] = R.drawable.rcdrank_3;
        rankImages[3] = R.drawable.rcdrank_4;
        rankImages[4] = R.drawable.rcdrank_5;
        rankImages[5] = R.drawable.rcdrank_6;
    }

    public RankCalculator() {
        this.rankIds = new int[7];
        rankPositions = new int[][]{{265, 259}, {265, 279}, {265, 299}, {265, 319}, {265, 339}, {265, 359}, {265, 386}};
    }

    /**
     * Draws image i at position i for all seven entries and does no grading itself.
     */
    public final void drawRanks(SpriteRenderer r) {
        for (int i = 0; i < 7; i++) {
            r.drawSpriteAt(rankIds[i], rankPositions[i][0], rankPositions[i][1]);
        }
    }

    /**
     * Expects stats to hold at least 89 entries, since index 88 is read. vSum collects tier+1
     * points per measure, so it ranges from 6, with every measure at the bottom tier, to 36.
     */
    public final void computeRanks(int[] stats) {
        int vSum = 0;
        int[] tmpImg = new int[1];

        // A zero divisor leaves ratioA at 0, which grades as the bottom tier instead of giving
        // float infinity or NaN.
        this.ratioA = 0.0f;
        if (stats[48] != 0) {
            this.ratioA = stats[49] / (float) stats[48];
        }

        this.ratioB = 0.0f;
        if (stats[88] != 0) {
            this.ratioB = stats[14] / (float) stats[88];
        }

        // Unlike the other two ratios, this divisor must be positive; zero or a negative value
        // leaves ratioC at 0, which Rank D treats as the bottom tier.
        this.ratioC = 0.0f;
        if (stats[62] > 0) {
            this.ratioC = stats[33] / (float) stats[62];
        }

        // Rank A (ratioA)
        tmpImg[0] = rankImages[0];
        // Bounds are strict: 0.95 or less is tier 0, above 1.0 up to 1.1 is tier 2, and above 1.3
        // is tier 5. Every path adds tier+1 points; for example, ratioA 1.15 gives tier 3, image 3
        // and 4 points.
        if (this.ratioA > 0.95f) {
            vSum++;
            if (this.ratioA > 1.3f) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[5];
            } else if (this.ratioA > 1.2f) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[4];
            } else if (this.ratioA > 1.1f) {
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[3];
            } else if (this.ratioA > 1.0f) {
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[2];
            } else {
                vSum++;
                tmpImg[0] = rankImages[1];
            }
        } else {
            vSum++;
        }
        this.rankIds[0] = tmpImg[0];

        // Rank B (ratioB)
        tmpImg[0] = rankImages[0];
        // Same tiering with bounds 180, 210, 230, 240 and 260; for example, ratioB 235 scores 1+3
        // = 4 points and image 3.
        if (this.ratioB > 180.0f) {
            vSum++;
            if (this.ratioB > 260.0f) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[5];
            } else if (this.ratioB > 240.0f) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[4];
            } else if (this.ratioB > 230.0f) {
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[3];
            } else if (this.ratioB > 210.0f) {
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[2];
            } else {
                vSum++;
                tmpImg[0] = rankImages[1];
            }
        } else {
            vSum++;
        }
        this.rankIds[1] = tmpImg[0];

        // Rank C (stats[65])
        tmpImg[0] = rankImages[0];
        // Graded on raw stats[65] with bounds 200, 220, 240, 270 and 300; a value of exactly 200
        // stays at tier 0.
        if (stats[65] > 200) {
            vSum++;
            if (stats[65] > 300) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[5];
            } else if (stats[65] > 270) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[4];
            } else if (stats[65] > 240) {
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[3];
            } else if (stats[65] > 220) {
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[2];
            } else {
                vSum++;
                tmpImg[0] = rankImages[1];
            }
        } else {
            vSum++;
        }
        this.rankIds[2] = tmpImg[0];

        // Rank D (ratioC)
        tmpImg[0] = rankImages[0];
        // Inverted scale: a smaller ratioC ranks higher, with bounds 250, 300, 350, 400 and 450. A
        // ratio of exactly 0 is forced to tier 0, so a missing divisor never earns the top rank.
        // Example: 320 is below 350 but not below 300, giving tier 3 and 4 points.
        if (this.ratioC < 450.0f && this.ratioC != 0.0f) {
            vSum++;
            if (this.ratioC < 250.0f) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[5];
            } else if (this.ratioC < 300.0f) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[4];
            } else if (this.ratioC < 350.0f) {
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[3];
            } else if (this.ratioC < 400.0f) {
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[2];
            } else {
                vSum++;
                tmpImg[0] = rankImages[1];
            }
        } else {
            vSum++;
        }
        this.rankIds[3] = tmpImg[0];

        // Rank E (stats[67])
        tmpImg[0] = rankImages[0];
        // Raw count with bounds 1, 3, 5, 7 and 10; for example, a value of 6 gives tier 3 and 4
        // points.
        if (stats[67] > 1) {
            vSum++;
            if (stats[67] > 10) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[5];
            } else if (stats[67] > 7) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[4];
            } else if (stats[67] > 5) {
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[3];
            } else if (stats[67] > 3) {
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[2];
            } else {
                vSum++;
                tmpImg[0] = rankImages[1];
            }
        } else {
            vSum++;
        }
        this.rankIds[4] = tmpImg[0];

        // Rank F (stats[64])
        tmpImg[0] = rankImages[0];
        // Bounds are 500, 1000, 2000, 3500 and 5000; a value of exactly 1000 lands in tier 1
        // because every comparison is strict.
        if (stats[64] > 500) {
            vSum++;
            if (stats[64] > 5000) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[5];
            } else if (stats[64] > 3500) {
                vSum++;
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[4];
            } else if (stats[64] > 2000) {
                vSum++;
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[3];
            } else if (stats[64] > 1000) {
                vSum++;
                vSum++;
                tmpImg[0] = rankImages[2];
            } else {
                vSum++;
                tmpImg[0] = rankImages[1];
            }
        } else {
            vSum++;
        }
        this.rankIds[5] = tmpImg[0];

        // Overall rank based on vSum
        tmpImg[0] = rankImages[0];
        // The overall tier comes from vSum in bands of six. A total of 6 means every measure sat
        // at tier 0, so image 0 stays. All six at tier 2 give 18, which is not above 18, so image
        // 2 is chosen. Image 5 needs 31 or more.
        if (vSum > 6) {
            if (vSum > 30) {
                tmpImg[0] = rankImages[5];
            } else if (vSum > 24) {
                tmpImg[0] = rankImages[4];
            } else if (vSum > 18) {
                tmpImg[0] = rankImages[3];
            } else if (vSum > 12) {
                tmpImg[0] = rankImages[2];
            } else {
                tmpImg[0] = rankImages[1];
            }
        }
        this.rankIds[6] = tmpImg[0];
    }

}
