package unnamed;

public final class Bounds {
	public int left = 0;
	public int right = 0;
	public int top = 0;
	public int bottom = 0;
	public boolean enabled = true;
        public int initialLeft = 0;
        public int initialRight = 0;
        public int initialTop = 0;
        public int initialBottom = 0;

	public Bounds() {
	}

	public Bounds(int l, int r, int t, int b) {
		left = l;
                initialLeft = l;
		right = r;
                initialRight = r;
		top = t;
                initialTop = t;
		bottom = b;
                initialBottom = b;
	}
}
