/**
 * Complex number with a real and an imaginary part.
 */
public class Complex {

	/**
	 * Real part.
	 */
	private double re;

	private static final String separator;
	static {
		String text = "";

		// each character is XORed with a fixed key and a mask that repeats every seven positions
		char[] chars = text.toCharArray();
		int j = 0;
		do {
			int mask;
			if (j % 7 == 0) {
				mask = 0x60;
			} else if (j % 7 == 1) {
				mask = 0x3b;
			} else if (j % 7 == 2) {
				mask = 0xc;
			} else if (j % 7 == 3) {
				mask = 0x23;
			} else if (j % 7 == 4) {
				mask = 0x78;
			} else if (j % 7 == 5) {
				mask = 0xf;
			} else {
				mask = 0x4c;
			}
			chars[j] = (char) (chars[j] ^ (81 ^ mask));
			j++;
		} while (j < chars.length);
		text = new String(chars).intern();
		separator = text;
	}

	/**
	 * Imaginary part.
	 */
	private double im;

	/**
	 * Default constructor.
	 */
	public Complex() {
		re = 0;
		im = 0;
	}

	/**
	 * Create a complex number given its real and imaginary parts.
	 * 
	 * @param re
	 *            the real part
	 * @param im
	 *            the imaginary part
	 */
	public Complex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	/**
	 * Copy constructor
	 * 
	 * @param c
	 *            instance to copy
	 */
	public Complex(Complex c) {
		re = c.getRe();
		im = c.getIm();
	}

	/**
	 * Get the real part of this complex number.
	 * 
	 * @return this complex number real part.
	 */
	public double getRe() {
		return re;
	}

	/**
	 * Get the imaginary part of this complex number.
	 * 
	 * @return this complex number imaginary part.
	 */
	public double getIm() {
		return im;
	}

	/**
	 * Set the real part of this complex number.
	 * 
	 * @param re
	 *            the real part
	 */
	public void setRe(double re) {
		this.re = re;
	}

	/**
	 * Set the imaginary part of this complex number.
	 * 
	 * @param im
	 *            the imaginary part
	 */
	public void setIm(double im) {
		this.im = im;
	}

	/**
	 * Return a new Complex object whose value is the sum of this complex number
	 * and the one passed as a parameter: <tt>(a + bj) + (c + dj) = (a + c)
	 * + (b + d)j</tt>
	 * 
	 * @param c
	 *            another complex number
	 * @return a new complex number representing the sum
	 */
	public Complex add(Complex c) {
		Complex sum = new Complex();
		sum.setRe(re + c.getRe());
		sum.setIm(im + c.getIm());
		return sum;
	}

	/**
	 * Return a new Complex object whose value is the product of this complex
	 * number and the one passed as a parameter:
	 * <tt>(a + bj)(c + dj) = (ac - bd) + (bc + ad)j</tt>
	 * 
	 * @param c
	 *            another complex number
	 * @return a new Complex object representing the new complex product
	 */
	public Complex multiply(Complex c) {
		Complex product = new Complex();
		product.setRe(re * c.getRe() - im * c.getIm());
		product.setIm(re * c.getIm() + im * c.getRe());
		return product;
	}

	/**
	 * Return a new Complex object whose value is the product of this complex
	 * number and the scalar passed as a parameter:
	 * <tt>(a + bj) * x = (a * x) + (b * x)j</tt>
	 * 
	 * @param x
	 *            a scalar
	 * @return a new Complex object representing the new complex product
	 */
	public Complex scale(double x) {
		Complex s = new Complex(this);
		s.setRe(s.getRe() * x);
		s.setIm(s.getIm() * x);
		return s;
	}

	@Override
	public String toString() {
		if (re == 0) {
			return im == 0 ? "0" : im + "";
		} else if (im == 0) {
			return re + "";
		} else if (im < 0) {
			return re + " " + im + "";
		} else {
			return re + "" + separator + im + "";
		}
	}

}
