import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PhysicsFormulasTest {

	@Test
	public void reflectionTermsOfTwoLayers() {
		// Upper layer: velocity 2000, density 2.0; lower layer: velocity 3000, density 2.5.
		double r = PhysicsFormulas.fresnelRatio(2000.0, 2.0, 3000.0, 2.5);
		assertEquals((7500.0 - 4000.0) / (7500.0 + 4000.0), r, 1e-12);
		assertEquals(r, PhysicsFormulas.fresnelRatioAlt(2000.0, 2.0, 3000.0, 2.5), 0.0);
		// Equal impedances reflect nothing.
		assertEquals(0.0, PhysicsFormulas.fresnelRatio(2000.0, 2.0, 2000.0, 2.0), 0.0);
		// Poisson's ratio contrast over the squared mean complement.
		assertEquals((0.3 - 0.2) / Math.pow(1.0 - 0.25, 2.0), PhysicsFormulas.reducedDelta(0.2, 0.3), 1e-12);
		assertEquals(36.0, PhysicsFormulas.squaredProduct(2.0, 3.0), 0.0);
		assertEquals(36.0 - 2.0 * 9.0, PhysicsFormulas.squaredDifference(2.0, 3.0, 1.0), 1e-12);
		assertEquals(6.0, PhysicsFormulas.multiply(2.0, 3.0), 0.0);
	}
}
