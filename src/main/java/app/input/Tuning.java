package app.input;

final class Tuning {
    static float zeroWeight = 0.0f;
    static float highWeight = 0.9f;
    static float midWeight = 0.7f;
    static float lowWeight = 0.06f;
    static float tinyWeight = 0.02f;
    static float unitWeight = 1.0f;
    static float unitScale = 1.0f;
    static float thirdWeight = 0.333f;
    static float quarterWeight = 0.25f;
    static float fifthWeight = 0.2f;
    static float ninthWeight = 0.111f;
    static float tenthWeight = 0.1f;
    static float fifteenthWeight = 0.066f;
    static float twentiethWeight = 0.05f;
    static float twentyFifthWeight = 0.04f;
    static float defaultWeight = tenthWeight;
    static final int[] [] rowsOfFour = new int[][]{new int[8], new int[8], new int[8], new int[8]};
    static final int[] [] rowsOfSeven = new int[][]{new int[8], new int[8], new int[8], new int[8], new int[8], new int[8], new int[8]};
    static final int[] [] rowsOfEight = new int[][]{new int[8], new int[8], new int[8], new int[8], new int[8], new int[8], new int[8], new int[8]};
    static final int[] [] levelTableD = new int[][]{
            new int[8],
            new int[8],
            new int[8],
            new int[8],
            new int[]{0, 0, 0, 0, 0, 0, (int) '\u000f', 0}
    };
    static final int[] [] levelTableE = new int[][]{
            new int[8],
            new int[8],
            new int[8],
            new int[8]
    };
    static final int[] [] levelTableF = new int[][]{
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\n', 0}
    };
    static final int[] [] levelTableG = new int[][]{
            new int[]{0, 0, 0, 0, 0, 0, (int) '\u000f', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\u000f', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '\u000f', 0}
    };
    static final int[] [] levelTableH = new int[][]{
            new int[8],
            new int[8],
            new int[8],
            new int[8],
            new int[]{0, 0, 0, 0, 0, 0, (int) '<', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '<', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '<', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '<', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '<', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '<', 0},
            new int[]{0, 0, 0, 0, 0, 0, (int) '<', 0}
    };
    static final int[] [] levelTableI = new int[][]{
            new int[]{1, 1, 0, 0, 1, 1, 1, 1},
            new int[]{1, 1, 0, 0, 1, 1, 1, 1},
            new int[]{1, 1, 0, 0, 1, 1, 1, 1},
            new int[]{1, 1, 0, 0, 1, 1, 1, 1},
            new int[]{1, 1, 0, 0, 1, 1, 1, 1},
            new int[8],
            new int[]{1, 1, 0, 0, 1, 1, 1, 1}
    };
}
