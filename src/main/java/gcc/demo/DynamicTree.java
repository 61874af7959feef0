package gcc.demo;

import gcc.conf.GccProps;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 현재 Base DN을 루트로, 검색된 엔트리를 하위 노드로 보여주는 트리 Panel.
 * 아래쪽에 서버(host:port)와 마지막 상태를 표시한다.
 */
public class DynamicTree extends JPanel {
    
    private static final long serialVersionUID = 4402175260427139514L;
    
    /** 루트 노드 - Base DN */
    private DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
    
    private DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
    
    private JTree tree = new JTree(treeModel);
    
    /** 서버 host:port를 표시할 JLabel */
    private JLabel hostLabel = new JLabel("");
    
    /** 상태를 표시할 JLabel */
    private JLabel statusLabel = new JLabel("");
    
    /**
     * 설정 파일(gccapi.properties)의 baseDN으로 시작한다.
     */
    public DynamicTree() {
        super(new BorderLayout());
        
        try {
            setBaseDN(GccProps.getBaseDN());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 서버상태 및 상태 메시지를 표시하기 위한 Pane
        JPanel statusPane = new JPanel();
        statusPane.setLayout(new GridLayout(1, 0));
        statusPane.setBorder(BorderFactory.createLoweredBevelBorder());
        statusPane.add(hostLabel);
        statusPane.add(statusLabel);
        
        add(new JScrollPane(tree), BorderLayout.CENTER);
        add(statusPane, BorderLayout.SOUTH);
    }
    
    /** 루트(Base DN) 아래에 노드를 추가하고 보이게 한다. */
    public void addObject(String child) {
        DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
        treeModel.insertNodeInto(childNode, rootNode, rootNode.getChildCount());
        tree.scrollPathToVisible(new TreePath(childNode.getPath()));
    }
    
    /** 하위 노드를 모두 지운다. Base DN은 그대로 둔다. */
    public void removeAllChildren() {
        rootNode.removeAllChildren();
        treeModel.reload();
    }
    
    /** 트리를 비운다. 새 Base DN은 setBaseDN으로 지정한다. */
    public void clear() {
        removeAllChildren();
    }
    
    public String getBaseDN() {
        return (String)rootNode.getUserObject();
    }
    
    public void setBaseDN(String baseDN) {
        rootNode.setUserObject(baseDN);
        treeModel.nodeChanged(rootNode);
    }
    
    public void setHostStatus(String host, int port) {
        hostLabel.setText(host + ":" + port);
    }
    
    public void setStatus(String status) {
        statusLabel.setText(status);
    }
}
