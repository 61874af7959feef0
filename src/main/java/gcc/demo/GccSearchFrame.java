/*
 * A search window that lists the DNs of organizations matching one typed value under a base DN
 * fixed when the window opens. The button handler takes the first non-blank field in the order DN,
 * code, name, which is not the on-screen order. It merges an equality term for that field into a
 * fresh GccLdapOrg's filter, runs listDN and writes each returned DN on its own line of a
 * read-only text area. The layout stacks the input form, the results area and a status strip that
 * shows the base DN and GccDynamicDemo's host and port. prettyPrint and printResult append an
 * entry's DN and attribute values to the same area.
 */
package gcc.demo;

import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.migrate.ldapjdk.LDAPAttribute;
import com.unboundid.ldap.sdk.migrate.ldapjdk.LDAPAttributeSet;
import com.unboundid.ldap.sdk.migrate.ldapjdk.LDAPEntry;

import gcc.GccLdapOrg;
import gcc.util.GccLdapFilter;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import org.apache.log4j.Logger;

public class GccSearchFrame extends JFrame {
    
    private static final long serialVersionUID = -2376633561394222734L;
    
    /** logging */
    protected Logger log = Logger.getLogger(this.getClass());
    
    /** Entry 내용을 출력할 JTextArea */
    private JTextArea entryTextArea = new JTextArea();
    
    /** Base DN을 표시할 JLabel */
    private JLabel baseLabel = new JLabel("");
    
    /** 서버 Status를 표시할 JLabel */
    private JLabel statusLabel = new JLabel("");
    
    /** 조직DN을 입력할 TextField */
    private TextField orgDNTextField = new TextField("", 20);
    
    /** 조직명을 입력할 TextField */
    private TextField ouTextField = new TextField("");
    
    /** 조직코드를 입력할 TextField */
    private TextField oucodeTextField = new TextField("");
    
    /** 조직DN Label */
    private JLabel orgDNLabel = new JLabel("조직 DN(DN)");
    
    /** 조직명(OU) Label */
    private JLabel ouLabel = new JLabel("조직명(OU)");
    
    /** 조직코드(oucode) Label */
    private JLabel oucodeLabel = new JLabel("조직코드(oucode)");
    
    /** 버튼 자리를 맞추기 위한 빈 Label */
    private JLabel dummyOrgLabel = new JLabel("");
    
    /**
     * baseDN is final so the button listener can capture it. Every search uses it both as the
     * GccLdapOrg base DN and as the listDN argument.
     */
    public GccSearchFrame(final String baseDN) {
        super("예시기관 LDAP 검색창");
        
        // baseDN 추가
        baseLabel.setText("BASEDN: " + baseDN);
        // The host and port statics are read once here, so the label shows the values current when
        // the window opened.
        statusLabel.setText(GccDynamicDemo.HOST + ":" + GccDynamicDemo.PORT);
        
        // 조직검색버튼추가
        JButton orgButton = new JButton("조직 검색");
        
        orgButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String orgDN = orgDNTextField.getText();
                String ou = ouTextField.getText();
                String oucode = oucodeTextField.getText();
                log.debug("orgDN:" + orgDN + ", ou:" + ou + ", oucode:"
                        + oucode);
                
                // 검색된 조직 DN 목록
                Vector<String> listOrg = null;
                
                // A new GccLdapOrg is created on each click, so filter terms from earlier clicks
                // never build up.
                try {
                    GccLdapOrg gccList = new GccLdapOrg();
                    gccList.setBaseDN(baseDN);
                    
                    // Only one criterion is used, chosen by priority. If both the code "A100" and
                    // the name "Sales" are filled in, only oucode=A100 is searched. If all three
                    // fields are blank, listOrg stays null and the area is simply cleared.
                    if (orgDN.trim().length() != 0) {
                        // 조직 필터 추가
                        String filter = GccLdapFilter.and(gccList.getFilter(),
                                "dn=" + Filter.encodeValue(orgDN.trim()));
                        // Filter.encodeValue escapes filter-special characters such as * and
                        // parentheses in the typed value, so "R*D" matches literally instead of as
                        // a wildcard. The result of GccLdapFilter.and is stored and then read back
                        // for listDN.
                        gccList.setFilter(filter);
                        listOrg = gccList.listDN(baseDN, gccList.getFilter());
                    } else if (oucode.trim().length() != 0) {
                        // 조직 필터 추가
                        String filter = GccLdapFilter.and(gccList.getFilter(),
                                "oucode=" + Filter.encodeValue(oucode.trim()));
                        gccList.setFilter(filter);
                        listOrg = gccList.listDN(baseDN, gccList.getFilter());
                    } else if (ou.trim().length() != 0) {
                        // 조직 필터 추가
                        String filter = GccLdapFilter.and(gccList.getFilter(),
                                "ou=" + Filter.encodeValue(ou.trim()));
                        gccList.setFilter(filter);
                        listOrg = gccList.listDN(baseDN, gccList.getFilter());
                    }
                    
                    // The area is cleared only after the search returns. If listDN throws, the
                    // catch below puts the error in place of the previous results.
                    entryTextArea.setText("");
                    
                    String str = null;
                    
                    // The null check covers the case where all fields are blank and no search ran.
                    if (listOrg != null && listOrg.size() > 0) {
                        for (int i = 0; i < listOrg.size(); i++)
                        {
                            str = listOrg.get(i);
                            entryTextArea.append(str + "\n");
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // JTextArea.setText treats null as empty, so an exception without a message
                    // leaves the area blank.
                    entryTextArea.setText(e1.getMessage());
                }
            } // .actionPerformed(ActionEvent e)
        });
        
        // 라벨을 나열한다.
        JPanel orgLabelPane = new JPanel();
        // Labels and fields are paired by row position in two one-column grids, so both panes must
        // keep the same order and number of rows.
        orgLabelPane.setLayout(new GridLayout(0, 1));
        orgLabelPane.add(orgDNLabel);
        orgLabelPane.add(ouLabel);
        orgLabelPane.add(oucodeLabel);
        orgLabelPane.add(dummyOrgLabel);
        
        // TextField와 검색 버튼을 나열한다.
        JPanel orgFieldPane = new JPanel();
        orgFieldPane.setLayout(new GridLayout(0, 1));
        orgFieldPane.add(orgDNTextField);
        orgFieldPane.add(ouTextField);
        orgFieldPane.add(oucodeTextField);
        orgFieldPane.add(orgButton);
        
        // Label과 TextField가 나열된 것을 조직관련 Pane에 추가함.
        JPanel orgPane = new JPanel();
        // A single-row grid puts the label column on the left and the field column on the right.
        orgPane.setLayout(new GridLayout(1, 0));
        orgPane.add(orgLabelPane);
        orgPane.add(orgFieldPane);
        
        entryTextArea.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(entryTextArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(new Dimension(500, 300));
        
        // 서버상태 및 baseDN을 표시하기 위한 Pane
        JPanel statusPane = new JPanel();
        statusPane.setLayout(new GridLayout(1, 0));
        statusPane.setBorder(BorderFactory.createLoweredBevelBorder());
        statusPane.add(baseLabel);
        statusPane.add(statusLabel);
        
        // set layout
        GridBagLayout gridBag = new GridBagLayout();
        Container contentPane = this.getContentPane();
        
        contentPane.setLayout(gridBag);
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = 2;
        c.fill = GridBagConstraints.NONE;
        // REMAINDER ends the row, so the form, the results area and the status strip each get
        // their own full-width row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        
        //조직 관련정보 추가
        gridBag.setConstraints(orgPane, c);
        contentPane.add(orgPane);
        
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // weighty 10 gives the results area the extra vertical space when the window grows,
        // because the form above was added with zero weights.
        c.weighty = 10.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(scrollPane, c);
        contentPane.add(scrollPane);
        
        // 아래쪽에 baseDN과 서버상태를 표시하는 Pane을 추가한다.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(statusPane, c);
        contentPane.add(statusPane, c);
        
        setContentPane(contentPane);
        
        pack();
    }
    
    // LDAP Entry Print
    public void prettyPrint(LDAPEntry entry) {
        // prettyPrint writes a DN line, then one "name: value" line per value, then a separator.
        // For example, cn with values "a" and "b" gives "cn: a" and "cn: b".
        printResult("DN: " + entry.getDN());
        
        LDAPAttributeSet attrSet = entry.getAttributeSet();
        Enumeration<LDAPAttribute> enumAttr = attrSet.getAttributes();
        
        while ((enumAttr != null) && enumAttr.hasMoreElements())
        {
            LDAPAttribute nextAttr = enumAttr.nextElement();
            
            if (nextAttr != null) {
                String attrName = nextAttr.getName();
                String[] attrValue = nextAttr.getStringValueArray();
                
                // The loop stops at the first null element, so no value after a null is printed.
                for (int i = 0; (i < attrValue.length) && (attrValue[i] != null); i++)
                {
                    printResult(attrName + ": " + attrValue[i]);
                }
            }
        }
        
        printResult("-------------------");
    }
    
    // 결과 문자열을 한 줄 출력
    public void printResult(String res) {
        // Each call adds one line to the end of the results area without clearing it.
        entryTextArea.append(res + "\n");
    }
    
}
