/*
 * Checks that GccProps reads its values from the file named by the gccapi.properties system
 * property, and what its getters return for keys that file does not set.
 */
package gcc.conf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

public class GccPropsTest {

	@BeforeClass
	public static void useTestFile() {
		// Set once before any test runs, so every GccProps getter in this class reads the test
		// file.
		System.setProperty("gccapi.properties", "src/test/resources/gccprops-test.properties");
	}

	@Test
	public void readsValuesAsWritten() throws Exception {
		assertEquals("TEST-LICENSE", GccProps.getLicense());
		assertEquals("localhost", GccProps.getIP());
		assertEquals(10389, GccProps.getPort());
		assertEquals("o=Test,c=kr", GccProps.getBaseDN());
		assertEquals("ou=Test,o=Government,c=kr", GccProps.getGovBaseDN());
		assertArrayEquals(new String[] { "ou", "ouCode", "ouOrder" }, GccProps.getOrgAttributes());
	}

	/**
	 * Unset keys fall back to fixed defaults: the string "-1" for text values, -1 for numbers,
	 * fixed base DNs for the public and private trees, and null for the user attribute list.
	 */
	@Test
	public void missingKeysGiveDefaults() throws Exception {
		assertEquals("-1", GccProps.getID());
		assertEquals("-1", GccProps.getValue(GccProps.PASSWORD));
		assertEquals(-1, GccProps.getScope());
		assertEquals(-1, GccProps.getSizeLimit());
		assertEquals("o=Public of Korea,c=kr", GccProps.getPubBaseDN());
		assertEquals("o=Private of Korea,c=kr", GccProps.getPriBaseDN());
		assertNull(GccProps.getUsrAttributes());
	}
}
