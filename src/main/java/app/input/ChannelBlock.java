package app.input;

public final class ChannelBlock {
    public char tailA;
    public char tailB;
    public char tailD;
    public char tailE;
    public CharQuad[] segments;
    public char[] tailC;

    ChannelBlock() {
        segments = new CharQuad[3];
        tailC = new char[3];

        for(int i = 0; i < 3; ++i) {
            segments[i] = new CharQuad();
        }

    }

    public final void reset() {
        for(int i = 0; i < 3; ++i) {
            CharQuad segment = segments[i];
            segment.red = '\u0000';
            segment.green = '\u0000';
            segment.blue = '\u0000';
            segment.alpha = '\u0000';
            tailC[i] = '\u0000';
        }

        tailA = '\u0000';
        tailB = '\u0000';
        tailD = '\u0000';
        tailE = '\u0000';
    }
}
