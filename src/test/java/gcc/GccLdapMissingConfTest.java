package gcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A missing settings file is reported as code 4 on every try, not only the first.
 */
public class GccLdapMissingConfTest {

	@BeforeClass
	public static void pointAtMissingFile() {
		System.setProperty("gccapi.properties", "target/no-such-gccapi.properties");
	}

	@Test
	public void missingFileGivesNoConfFileEachTime() {
		for (int i = 0; i < 2; i++) {
			try {
				new GccLdapOrg();
				fail("construction must fail without a settings file");
			} catch (GccLdapException e) {
				assertEquals("try " + (i + 1), GccLdapException.NOCONFFILE, e.getErrorCode());
			}
		}
	}
}
