/*
 * Starts GccCmdDemo in a separate JVM on the current classpath and types the menu choices O then 1
 * on its standard input. It then closes that input and checks the merged output. The menu must
 * appear, then the licence refusal, then the type prompt again, and the process must end within
 * ten seconds.
 */
package gcc.demo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs the console program as its README starts it; the end of its input must end it.
 */
public class GccCmdDemoTest {

    /**
     * The demo's report of a failed call: the error code, then the exception message, which itself
     * begins with the code.
     */
    private static final String REFUSED = "code:17, message:17:Invalid License";

    @Test
    public void orgCountEndsWithInvalidLicenseThenExitsAtEndOfInput() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The export opens an internal JDK package to unnamed modules, so code on the classpath
        // may use it; stderr is merged into stdout so one stream holds all output.
        Process p = new ProcessBuilder(java,
                "--add-exports", "java.xml.crypto/com.sun.org.apache.xml.internal.security.utils=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), "gcc.demo.GccCmdDemo")
                .redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is drained on its own thread so the child cannot block on a full pipe while the
        // test waits for it to exit.
        Thread reader = new Thread(() -> {
            try (InputStream in = p.getInputStream()) {
                in.transferTo(out);
            } catch (Exception e) {
                // the process was ended
            }
        });
        reader.start();
        try {
            OutputStream stdin = p.getOutputStream();
            stdin.write("O\n1\n".getBytes(StandardCharsets.UTF_8));
            // Closing stdin gives the demo end of input, which must make it exit rather than wait
            // for more.
            stdin.close();

            assertTrue("still running after end of input", p.waitFor(10, TimeUnit.SECONDS));
            reader.join(5000);
            String text = out.toString(StandardCharsets.UTF_8);
            int menu = text.indexOf("1:getCount");
            int refused = text.indexOf(REFUSED);
            assertTrue(text, menu >= 0 && refused > menu);
            // The prompt must show again after the refusal, so a failed query returns to the menu
            // instead of ending the program.
            assertTrue(text, text.indexOf("Choose type", refused) > refused);
        } finally {
            // Runs even when an assertion fails, so no child JVM is left running.
            p.destroyForcibly();
            reader.join(5000);
        }
    }
}
