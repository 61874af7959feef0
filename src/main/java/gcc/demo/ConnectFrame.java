package gcc.demo;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * 전자정부 시스템 접속 정보를 입력하기 위한 Frame
 */
public class ConnectFrame extends JFrame
{
	private static final long serialVersionUID = -5973620361713227602L;
	
	/**
	 * 서버 연결에 사용할 호스트 명(IP)을 지정하기 위한 콤보박스
	 */
	private JComboBox<String> hostComboBox = new JComboBox<String>();
	
	/**
	 * 전자정부 시스템 접속을 위한 포트를 지정할 때 사용한다.
	 */
	private JTextField portTextField = new JTextField(Integer.toString(GccDynamicDemo.PORT),5);
	
	/**
	 * 전자정부 시스템 접속을 위한 bindDN을 지정할 때 사용한다.
	 */
	private JTextField bindDNTextField = new JTextField(GccDynamicDemo.BindDN, 30); 

	/**
	 * 전자정부 시스템 접속을 위한 bindDN 에 대한 패스워드 값
	 */
	private JPasswordField passwdField = new JPasswordField(GccDynamicDemo.Passwd);

	/**
	 * 호스트명(IP) 콤보박스의 레이블
	 */
	private JLabel hostLabel = new JLabel("서 버");
	/**
	 * 포트 텍스트 필드의 레이블
	 */
	private JLabel portLabel = new JLabel("포 트");
	
	/**
	 * bindDN 텍스트 필드의 레이블
	 */
	private JLabel bindDNLabel = new JLabel("bind DN");

	/**
	 * 패스워드 패스워드 필드의 레이블
	 */
	private JLabel passwdLabel = new JLabel("패스워드");
	
	/**
	 * 줄을 맞추기 위해 하나 더 추가된 라벨
	 */
	private JLabel dummyLabel = new JLabel("");
	
	/**
	 * 입력된 정보를 메인의 필드값에 반영하는 버튼 
	 */
	private JButton connectButton = new JButton("연결");

	/**
	 * This is static, so all ConnectFrame instances share one panel. setPanel on any frame
	 * replaces it for the rest.
	 */
	private static DynamicTree _treePanel = null;

	/**
	 * @return 선택(입력)된 서버 IP 의 값
	 */
	public String getHost()
	{
		return (String)hostComboBox.getSelectedItem();
	}

	/**
	 * @return 입력된 서버 포트 번호
	 */
	public int getPort()
	{
		// Non-numeric text throws NumberFormatException. The button handler reads the port
		// first, so then no setting changes and the frame stays open.
		return Integer.parseInt(portTextField.getText().trim());
	}
	
	/**
	 * @return 입력된 BindDN 의 값
	 */
	public String getBindDN()
	{
		return bindDNTextField.getText().trim();
	}

	/**
	 * @return 입력된 BindDN 에 대한 패스워드 값
	 */
	public String getPasswd()
	{
		// getPassword returns a new array on each call, so it is read twice here.
		return new String(passwdField.getPassword(), 0, passwdField.getPassword().length);
	}

	/**
	 * 전자정부 접속을 위한 Frame 의 생성자
	 * @param title  Frame 의 제목
	 * @param treePanel 현재 Frame 이 생성되어 각 Operation 을 보여주기 위한 View(TreePanel)
	 * @throws Exception 
	 */
	public ConnectFrame(String title, DynamicTree treePanel) throws Exception 
	{
		super(title);

		hostComboBox.setEditable(true);
		// The combo box has no list entries. The default host is only placed in its editor.
		hostComboBox.getEditor().setItem(GccDynamicDemo.HOST);
		setPanel(treePanel);

		// This button, not the one built with the field, is the one wired and added to the panel.
		connectButton = new JButton("연결");

		connectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 입력된 정보를 바탕으로 메인의 필드값을 변경하고 상태를 표시한다.
				GccDynamicDemo.PORT = getPort();
				GccDynamicDemo.HOST = getHost();
				GccDynamicDemo.BindDN = getBindDN();
				GccDynamicDemo.Passwd = getPasswd();
			
				// The port text is parsed a second time here.
				getPanel().setHostStatus(getHost(), getPort());
				getPanel().setStatus("Bind DN: "+getBindDN());
				// The frame is only hidden, not disposed, so it can be shown again with its field
				// values kept.
				close();
			}
		});
		
		Container contentPane = getContentPane();
		JPanel panel = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		panel.setLayout(gridBag);

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		// First row: host label, host combo and port label each span 4 columns. The port field
		// ends the row with REMAINDER.
		c.gridwidth = 4;
		c.weightx = 3.0;
		gridBag.setConstraints(hostLabel, c);
		panel.add(hostLabel);
		// The 3 to 50 weight ratio gives nearly all extra width to the input fields.
		c.weightx = 50.0;
		gridBag.setConstraints(hostComboBox, c);
		panel.add(hostComboBox);

		c.weightx = 3.0;
		gridBag.setConstraints(portLabel, c);
		panel.add(portLabel);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 50.0;
		gridBag.setConstraints(portTextField, c);
		panel.add(portTextField);

		// The following rows use a 2-column label plus a REMAINDER field, so each label and field
		// pair takes one row.
		c.gridwidth = 2;
		c.weightx = 3.0;
		gridBag.setConstraints(bindDNLabel, c);
		panel.add(bindDNLabel);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 100.0;
		gridBag.setConstraints(bindDNTextField, c);
		panel.add(bindDNTextField);

		c.gridwidth = 2;
		c.weightx = 3.0;
		gridBag.setConstraints(passwdLabel, c);
		panel.add(passwdLabel);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 100.0;
		gridBag.setConstraints(passwdField, c);
		panel.add(passwdField);

		// The empty label fills the label column so the button lines up under the fields.
		c.gridwidth = 2;
		c.weightx = 3.0;
		gridBag.setConstraints(dummyLabel, c);
		panel.add(dummyLabel);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 100.0;
		gridBag.setConstraints(connectButton, c);
		panel.add(connectButton);
		
		contentPane.add(panel);
		
		// pack must run before getSize, which would otherwise report a zero size and give a wrong
		// centre.
		pack();
		setVisible(true);

		// 대화 상자를 화면의 중앙에 배치하기 위해 정보를 얻어온다.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = this.getSize();
		
		// 화면의 가로와 세로픽셀 수를 2로 나누어 전체 영역 중 중심 좌표를 구한다.
		screenSize.height = screenSize.height / 2;
		screenSize.width = screenSize.width / 2;
		// 대화상자의 가로 세로 길이를 2로 나누어 가운데 좌표를 구한다.
		size.height = size.height / 2;
		size.width = size.width / 2;
		
		// Integer division truncates. With a 1920x1080 screen and a 400x200 frame, x = 960 - 200 =
		// 760 and y = 540 - 100 = 440.
		int y = screenSize.height - size.height;
		int x = screenSize.width - size.width;

		this.setLocation(x, y);
	}
	
	/**
	 * Frame 을 화면에서 숨긴다. 
	 */
	private void close()
	{
		this.setVisible(false);
	}
	
	/**
	 * Frame 의 전자정부 Operation 을 처리할 TreePanel (View) 클래스의 
	 * 설정 값을 반환한다. 
	 */
	public DynamicTree getPanel()
	{
		return _treePanel;
	}
	
	/**
	 * Frame 의 전자정부 Operation 을 처리할 TreePanel (View) 클래스의 
	 * 설정 값을 지정한다. 
	 */
	public void setPanel(DynamicTree treePanel)
	{
		_treePanel = treePanel;
	}
}
