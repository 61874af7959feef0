/*
 * Drives GccDynamicDemo on the Swing event thread the way a user would. Each test opens the frame,
 * finds menu items by their text through the menu bar's element tree, and clicks them. It then
 * inspects labels, text areas and the panel's JTree root. find walks containers depth first, and
 * window takes the first displayable window of a type. After each test every window is disposed,
 * so the next test starts clean.
 */
package gcc.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gcc.conf.GccProps;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The window program's menus, clicked as a person would. Needs a display (xvfb-run).
 */
public class GccDynamicDemoTest {

    private GccDynamicDemo frame;

    @Before
    public void open() throws Exception {
        // The frame is built and shown on the event thread, and invokeAndWait returns only once it
        // is visible.
        SwingUtilities.invokeAndWait(() -> {
            frame = new GccDynamicDemo();
            frame.pack();
            frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Disposes every window, including dialogs opened by clicks, not just the frame.
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    private static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            // Recurses into each container, so results come in depth-first component order, and a
            // match that is itself a container is searched too.
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    private static List<String> labels(Container root) {
        List<String> texts = new ArrayList<String>();
        for (JLabel l : find(root, JLabel.class))
            texts.add(l.getText());
        return texts;
    }

    /**
     * A JMenu is itself a JMenuItem, and its popup is a sub-element, so items at any depth are
     * reached; the first match in depth-first order wins.
     */
    private static JMenuItem menuItem(MenuElement element, String text) {
        if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText()))
            return (JMenuItem) element;
        for (MenuElement sub : element.getSubElements()) {
            JMenuItem found = menuItem(sub, text);
            if (found != null)
                return found;
        }
        return null;
    }

    private void click(String text) throws Exception {
        JMenuItem item = menuItem(frame.getJMenuBar(), text);
        assertNotNull(text, item);
        // doClick(0) presses without the visual delay; running it inside invokeAndWait means its
        // action listeners have finished before the assertions.
        SwingUtilities.invokeAndWait(() -> item.doClick(0));
    }

    private static <T extends Window> T window(Class<T> type) {
        // Only displayable windows count, since disposed ones can still be listed by
        // Window.getWindows.
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isDisplayable())
                return type.cast(w);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private DefaultMutableTreeNode root() {
        // Takes the first JTree in the panel; its model root holds the Base DN as its user object.
        return (DefaultMutableTreeNode) find(frame.getPanel(), JTree.class).get(0).getModel().getRoot();
    }

    @Test
    public void connectUpdatesPanelAndSettings() throws Exception {
        // Before connecting, the panel shows the host and port the frame starts with.
        assertTrue(labels(frame.getPanel()).contains("192.168.0.20:389"));
        click("서버연결");
        ConnectFrame connect = window(ConnectFrame.class);
        SwingUtilities.invokeAndWait(() -> {
            find(connect.getContentPane(), JComboBox.class).get(0).setSelectedItem("localhost");
            // Excludes the password field and the combo box's own editor field; of what remains,
            // the test takes the first in component order as the port and the second as the bind
            // DN.
            List<JTextField> fields = new ArrayList<JTextField>();
            for (JTextField f : find(connect.getContentPane(), JTextField.class))
                if (!(f instanceof JPasswordField) && !(f.getParent() instanceof JComboBox))
                    fields.add(f);
            fields.get(0).setText("10389");
            fields.get(1).setText("cn=test");
            find(connect.getContentPane(), JPasswordField.class).get(0).setText("secret");
            for (JButton b : find(connect.getContentPane(), JButton.class))
                if ("연결".equals(b.getText()))
                    b.doClick(0);
        });
        List<String> texts = labels(frame.getPanel());
        assertTrue(texts.toString(), texts.contains("localhost:10389"));
        assertTrue(texts.toString(), texts.contains("Bind DN: cn=test"));
        // Connecting also stores the chosen values in GccDynamicDemo's static fields, not only in
        // the panel labels.
        assertEquals("localhost", GccDynamicDemo.HOST);
        assertEquals(10389, GccDynamicDemo.PORT);
        assertEquals("cn=test", GccDynamicDemo.BindDN);
        assertEquals("secret", GccDynamicDemo.Passwd);
    }

    @Test
    public void orgListReportsRefusalNotZeroEntries() throws Exception {
        click("조직(ucOrg2)");
        String status = find(frame.getContentPane(), JTextArea.class).get(0).getText();
        assertTrue(status, status.contains("17:Invalid License"));
        // The refused licence must show as its error message, not as a search that found zero
        // entries.
        assertFalse(status, status.contains("0개의 엔트리를 검색하였습니다."));
    }

    @Test
    public void emptyAndResetLeaveOnlyBaseDN() throws Exception {
        String baseDN = GccProps.getBaseDN();
        assertEquals(baseDN, root().getUserObject());
        // Both menu items must remove the added child and keep the Base DN as the root's user
        // object.
        for (String item : new String[] { "하위 엔트리 비우기", "초기화" }) {
            SwingUtilities.invokeAndWait(() -> frame.getPanel().addObject("ou=test"));
            // Each pass adds one child; a count of 1 also confirms that the previous pass left
            // none behind.
            assertEquals(1, root().getChildCount());
            click(item);
            assertEquals(item, 0, root().getChildCount());
            assertEquals(item, baseDN, root().getUserObject());
        }
    }

    @Test
    public void searchWindowShowsBaseDN() throws Exception {
        click("검색(Search)");
        GccSearchFrame search = window(GccSearchFrame.class);
        assertTrue(labels(search.getContentPane()).contains("BASEDN: " + GccProps.getBaseDN()));
    }
}
