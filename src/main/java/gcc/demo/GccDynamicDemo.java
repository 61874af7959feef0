/*
 * A Swing frame that browses an LDAP directory as a tree shown above a scrolling status area,
 * driven by menus. Each list, sort or count action reads the shared DynamicTree through
 * getPanel(), takes its base DN and runs a one-level GccLdapOrg search or count. Search results
 * become tree nodes, one per returned DN, and counts and errors are appended to the status area.
 * The tree lives in a static field that getTreePane sets during construction, and the menu
 * listeners only reach it when they fire. The remaining menu items open GccSearchFrame or
 * ConnectFrame, reset the base DN from GccLdapBase, or empty the tree.
 */
package gcc.demo;

import com.unboundid.ldap.sdk.migrate.ldapjdk.LDAPAttribute;
import com.unboundid.ldap.sdk.migrate.ldapjdk.LDAPEntry;

import gcc.GccLdapBase;
import gcc.GccLdapMgr;
import gcc.GccLdapOrg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

/**
 * LDAP API을 이용한 LDAP Server연결데모 프로그램
 */
public class GccDynamicDemo extends JFrame {
    
    private static final long serialVersionUID = -891468158312943219L;
    
    JDesktopPane desktop;
    
    /**
     * These public mutable statics are shared with GccSearchFrame, whose status label shows HOST
     * and PORT. getTreePane passes the values they hold at construction to the tree once.
     */
    public static String HOST = new String("192.168.0.20"); // LDAP Server's Host IP
    public static int PORT = 389; // LDAP Server Port
    public static String BindDN = "cn=directory manager"; // LDAP bindDN문자열
    public static String Passwd = "CHANGE_ME"; // LDAP bdingDN에 대한 Password
    
    /**
     * Because this field is static, every instance of this frame shares one tree, and building
     * another frame replaces it for all of them. getPanel returns it.
     */
    private static DynamicTree _treePanel = null;
    
    /**
     * setStatus and printTime only ever append to this area and nothing in this file clears it, so
     * messages build up for the life of the frame.
     */
    private JTextArea statusArea = new JTextArea("");
    
    // LDAP Entry를 수정시 사용되며 Name과 Value를 가지는 
    // LDAPModification 생성시 사용됨
    LDAPEntry modEntry = null;
    
    // LDAP Entry를 생성시 LDAP속성을 생성하여, 생성된 LDAP Entry에
    // 첨부할 때 사용
    LDAPAttribute attr = null;
    
    // LDAP Entry를 생성시 첨부될 속성명을 입력받기위해 사용됨
    String strAttr = null;
    
    // LDAP Entry를 생성시 첨부될 속성명의 값을 입력받을때 사용
    String[] strValue = null;
    
    /**
     * The menu bar is built before the tree exists. That order works because the listeners call
     * getPanel() only when clicked, after setContentPane(getTreePane()) has stored the tree.
     * Closing this window ends the JVM, which also closes any open search or connect frames.
     */
    public GccDynamicDemo() {
        super("GccDynamicDemo");
        
        setJMenuBar(createMenuBar());
        setContentPane(getTreePane());
        
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        
    }
    
    /**
     * Each call creates a new DynamicTree and registers it as the shared panel before laying it
     * out, so calling this again replaces the tree the menus act on.
     */
    public JPanel getTreePane() {
        
        DynamicTree treePanel = new DynamicTree();
        
        setPanel(treePanel);
        
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        
        treePanel.setPreferredSize(new Dimension(700, 400));
        
        // The tree receives the HOST and PORT values current at this moment.
        treePanel.setHostStatus(HOST, PORT);
        
        JScrollPane scrollPane = new JScrollPane(statusArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        
        scrollPane.setPreferredSize(new Dimension(100, 100));
        
        // A vertical split puts the tree on top and the status area below, and the one-touch
        // arrows let the user collapse either side.
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                treePanel, scrollPane);
        splitPane.setOneTouchExpandable(true);
        
        panel.add(splitPane, BorderLayout.CENTER);
        
        return (panel);
    }
    
    /**
     * JMenuBar를 생성시 "리스트(LIST)" 메뉴를 추가한다.
     * 
     * @param title
     *            메뉴명
     */
    private void addListMenu(String title) {
        // m is the top-level list menu. The Sort submenu is built separately and added to m at the
        // end of this method, so it appears after the count item.
        JMenu m = menuBar.add(new JMenu(title));
        
        // ucOrg2 리스트 기능을 할 수 있도록 메뉴 추가
        JMenuItem menuItem = m.add(new JMenuItem("조직(ucOrg2)"));
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                // Existing nodes are removed before searching so the results replace the old ones.
                // If the search throws, the tree is left empty.
                getPanel().removeAllChildren();
                
                GccLdapOrg gccList = null;
                
                int count = 0;
                
                // Vector에 리스트 검색 결과 값중 dn을 받는다.
                Vector<String> listOrg = new Vector<String>();
                try {
                    // GccLdapOrg 클래스 생성
                    gccList = new GccLdapOrg();
                    
                    // The start and finish stamps around listDN show the search time in the status
                    // area.
                    printTime("start GccDynamicDemo::ucOrg2리스트검색");
                    
                    // Scope를 SCOPE_ONE(1)로 설정하고
                    gccList.setScope(GccLdapBase.SCOPE_ONE);
                    
                    // 리스트를 검색한다.
                    listOrg = gccList.listDN(getPanel().getBaseDN());
                    
                    printTime("finish GccDynamicDemo::ucOrg2리스트검색");
                    
                    String str = null;
                    String[] strArr = null;
                    
                    if (listOrg.size() != 0)
                    {
                        for (int i = 0; i < listOrg.size(); i++)
                        {
                            // dn의 첫 번째 RDN을 트리 노드로 추가
                            str = listOrg.get(i);
                            // Only the first comma-separated part of the DN becomes the node
                            // label. For example, "ou=Sales,o=Example" gives the node "ou=Sales".
                            strArr = str.split(",");
                            
                            getPanel().addObject(strArr[0]);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // 실패한 검색은 0건이 아니라 오류로 표시한다.
                    setStatus(e1.getMessage());
                    // Returning here keeps the count line from running, so a failed search shows
                    // only the error message.
                    return;
                }
                // This runs outside the try block, and only after a search that did not throw.
                count = listOrg.size();
                setStatus(count + "개의 엔트리를 검색하였습니다.");
            }
        });
        
        // Sort한 목록을 출력하는 메뉴 추가
        JMenu sortmenu = new JMenu("Sort");
        
        // ou Sort runs the two-argument listDN, which sorts by ou; the other two pass their own
        // sort type. Unlike the ucOrg2 item, they write a status line only when the search fails.
        menuItem = sortmenu.add(new JMenuItem("ou Sort"));
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Like the ucOrg2 item, this clears the tree before searching, so a failure leaves
                // it empty.
                getPanel().removeAllChildren();
                
                // Vector에 리스트 검색 결과 값중 dn을 받는다.
                Vector<String> listOrg = new Vector<String>();
                
                GccLdapOrg gccList = null;
                
                try {
                    // GccLdapOrg 클래스 생성
                    gccList = new GccLdapOrg();
                    
                    // Scope를 SCOPE_ONE(1)로 설정하고
                    gccList.setScope(GccLdapBase.SCOPE_ONE);
                    
                    // 리스트를 검색한다.
                    listOrg = gccList.listDN(getPanel().getBaseDN(), null);
                    
                    String str = null;
                    String[] strArr = null;
                    
                    if (listOrg.size() != 0)
                    {
                        for (int i = 0; i < listOrg.size(); i++)
                        {
                            // dn의 첫 번째 RDN을 트리 노드로 추가
                            str = listOrg.get(i);
                            strArr = str.split(",");
                            
                            getPanel().addObject(strArr[0]);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    setStatus(e1.getMessage());
                }
            }
        });
        
        // The only difference from ou Sort is the three-argument listDN call with
        // GccLdapMgr.SORT_OUCODE.
        menuItem = sortmenu.add(new JMenuItem("oucode Sort"));
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                getPanel().removeAllChildren();
                
                // Vector에 리스트 검색 결과 값중 dn을 받는다.
                Vector<String> listOrg = new Vector<String>();
                
                GccLdapOrg gccList = null;
                
                try {
                    // GccLdapOrg 클래스 생성
                    gccList = new GccLdapOrg();
                    
                    // Scope를 SCOPE_ONE(1)로 설정하고
                    gccList.setScope(GccLdapBase.SCOPE_ONE);
                    
                    // 리스트를 검색한다.
                    listOrg = gccList.listDN(getPanel().getBaseDN(), null, GccLdapMgr.SORT_OUCODE);
                    
                    String str = null;
                    String[] strArr = null;
                    
                    if (listOrg.size() != 0)
                    {
                        for (int i = 0; i < listOrg.size(); i++)
                        {
                            // dn의 첫 번째 RDN을 트리 노드로 추가
                            str = listOrg.get(i);
                            strArr = str.split(",");
                            
                            getPanel().addObject(strArr[0]);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    setStatus(e1.getMessage());
                }
            }
        });
        
        // The only difference from ou Sort is the three-argument listDN call with
        // GccLdapMgr.SORT_ORDER.
        menuItem = sortmenu.add(new JMenuItem("ouorder Sort"));
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                getPanel().removeAllChildren();
                
                // Vector에 리스트 검색 결과 값중 dn을 받는다.
                Vector<String> listOrg = new Vector<String>();
                
                GccLdapOrg gccList = null;
                
                try {
                    // GccLdapOrg 클래스 생성
                    gccList = new GccLdapOrg();
                    
                    // Scope를 SCOPE_ONE(1)로 설정하고
                    gccList.setScope(GccLdapBase.SCOPE_ONE);
                    
                    // 리스트를 검색한다.
                    listOrg = gccList.listDN(getPanel().getBaseDN(), null, GccLdapMgr.SORT_ORDER);
                    
                    String str = null;
                    String[] strArr = null;
                    
                    if (listOrg.size() != 0)
                    {
                        for (int i = 0; i < listOrg.size(); i++)
                        {
                            // dn의 첫 번째 RDN을 트리 노드로 추가
                            str = listOrg.get(i);
                            strArr = str.split(",");
                            
                            getPanel().addObject(strArr[0]);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    setStatus(e1.getMessage());
                }
                
            }
        });
        
        // 조직 수를 세는 메뉴 추가
        menuItem = m.add(new JMenuItem("조직 Count"));
        // The count item leaves the tree alone and only writes the count, or the error, to the
        // status area.
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                GccLdapOrg gccList = null;
                
                try {
                    // GccLdapOrg 객체 생성
                    gccList = new GccLdapOrg();
                    
                    // Scope를 SCOPE_ONE(1)로 설정하고
                    gccList.setScope(GccLdapBase.SCOPE_ONE);
                    
                    // This prints the base DN to standard output so it can be compared with the
                    // count.
                    System.out.println("@@ getPanel().getBaseDN():"
                            +getPanel().getBaseDN());
                    
                    // 카운트를 수행한다
                    int count = gccList.getCount(getPanel().getBaseDN());
                    
                    setStatus(count + "개의 조직을 검색하였습니다.");
                } catch (Exception e1) {
                    e1.printStackTrace();
                    setStatus(e1.getMessage());
                }
            }
        });
        
        // 상단목록에 정렬메뉴를 추가
        m.add(sortmenu);
        
    }
    
    private JFrame getFrame() {
        return this;
    }
    
    /**
     * createMenuBar assigns this field before addListMenu runs, and addListMenu adds its menu to
     * it, so the two calls must stay in that order.
     */
    protected JMenuBar menuBar;
    
    /**
     * JMenuBar를 생성
     */
    protected JMenuBar createMenuBar() {
        menuBar = new JMenuBar();
        
        // X_AXIS BoxLayout puts the list, search and other menus side by side from left to right.
        menuBar.setLayout(new BoxLayout(menuBar, BoxLayout.X_AXIS));
        
        // 리스트 메뉴
        addListMenu("리스트(LIST)");
        
        // 검색 메뉴
        JMenu m = menuBar.add(new JMenu("검색"));
        
        JMenuItem menuItem = m.add(new JMenuItem("검색(Search)"));
        // Each click opens a new search window with the tree's base DN at that moment. The window
        // keeps that value even if the tree's base DN changes later.
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                // 검색창을 띄운다.
                GccSearchFrame searchOrgFrame = new GccSearchFrame(
                        getPanel().getBaseDN());
                
                // 윈도우 오른쪽 상단 닫기 동작시 창만 닫고 나머지는 유지
                searchOrgFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                
                searchOrgFrame.pack();
                searchOrgFrame.setVisible(true);
            }
        });
        
        //기타 메뉴를 추가
        m = menuBar.add(new JMenu("기타"));
        
        // gcc Ldap 서버연결창을 띄운다
        menuItem = m.add(new JMenuItem("서버연결"));
        // The connect frame receives the shared tree. If its constructor throws, the stack trace
        // is printed and nothing is written to the status area.
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                ConnectFrame frame;
                try {
                    frame = new ConnectFrame("서버 연결", getPanel());
                    frame.pack();
                    frame.setVisible(true);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
        
        // 초기화: 트리를 비우고 기본 Base DN으로 되돌린다
        menuItem = m.add(new JMenuItem("초기화"));
        // The tree is cleared before a fresh GccLdapBase supplies the default base DN. If that
        // constructor throws, the tree stays cleared and keeps its previous base DN.
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getPanel().clear();
                try {
                    GccLdapBase base = new GccLdapBase();
                    getPanel().setBaseDN(base.getBaseDN());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
        
        // 하위 엔트리 비우기
        menuItem = m.add(new JMenuItem("하위 엔트리 비우기"));
        // Unlike the reset item, this keeps the current base DN.
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getPanel().removeAllChildren();
            }
        });
        
        return menuBar;
    }
    
    public DynamicTree getPanel() {
        return _treePanel;
    }
    
    public void setPanel(DynamicTree treePanel) {
        _treePanel = treePanel;
    }
    
    /**
     * Each status message goes on its own line.
     */
    public void setStatus(String status) {
        statusArea.append(status + "\n");
    }
    
    /**
     * The time fields are appended without zero padding, so 09:05:03.007 appears as "9:5:3:7".
     */
    public void printTime(String stat) {
        Calendar calendar = new GregorianCalendar();
        
        statusArea.append(stat + ":   ");
        statusArea.append(calendar.get(Calendar.HOUR_OF_DAY) + ":");
        statusArea.append(calendar.get(Calendar.MINUTE) + ":");
        statusArea.append(calendar.get(Calendar.SECOND) + ":");
        statusArea.append(calendar.get(Calendar.MILLISECOND) + "\n");
    }
    
    /**
     * @param args
     */
    public static void main(String[] args) {
        
        GccDynamicDemo frame = new GccDynamicDemo();
        frame.pack();
        frame.setVisible(true);
        
        // The frame is centred by subtracting half its size from half the screen size. For
        // example, a 1920x1080 screen and an 800x600 frame give x = 960 - 400 = 560 and y = 540 -
        // 300 = 240.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = frame.getSize();
        
        screenSize.height = screenSize.height / 2;
        screenSize.width = screenSize.width / 2;
        size.height = size.height / 2;
        size.width = size.width / 2;
        
        int y = screenSize.height - size.height;
        int x = screenSize.width - size.width;
        
        frame.setLocation(x, y);
    }
    
}
