/*
 * Shows a dialog that reports where a file was saved and lets the user either close it or open the
 * file in the desktop's default application. The constructor builds the widgets, then stores the
 * file and writes its absolute path into the read-only text area. The open button's handler later
 * reads that stored file. Opening runs under a NetBeans progress dialog. The dialog disposes
 * itself once the open succeeds, and a failure appears as an error notification.
 */
package jaldedex.netbeans;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.netbeans.api.progress.ProgressUtils;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * The title and both button labels come from the bundle keys read in initComponents, so that text
 * is changed in the bundle, not here.
 */
public class OpenFileWithDefaultApplicationJDialog extends javax.swing.JDialog {


	/**
	 * Creates new form OpenFileWithDefaultApplicationJDialog
	 */
	public OpenFileWithDefaultApplicationJDialog(java.awt.Frame parent, boolean modal, File fileToOpen) {
		super(parent, modal);
		initComponents();
		// The field's null initializer runs before this constructor body, so this assignment is
		// the value the open handler sees. fileToOpen must not be null, because the next line
		// calls getAbsolutePath on it.
		this.fileToOpen = fileToOpen;
		// This must come after initComponents, which is where jTextArea1 is created; before that
		// call the field is still null.
		this.jTextArea1.setText("File saved successfully to "+fileToOpen.getAbsolutePath());
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		this.openJButton = new javax.swing.JButton();
		this.closeJButton = new javax.swing.JButton();
		this.jScrollPane2 = new javax.swing.JScrollPane();
		this.jTextArea1 = new javax.swing.JTextArea();

		// Closing the window from its frame disposes it, the same effect as the close button's
		// handler.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle(org.openide.util.NbBundle.getMessage(OpenFileWithDefaultApplicationJDialog.class,
				"OpenFileWithDefaultApplicationJDialog.title_1")); // NOI18N

		// setLocalizedText takes an ampersand marker in the bundle text as the mnemonic letter and
		// removes it from the shown label.
		org.openide.awt.Mnemonics.setLocalizedText(this.openJButton,
				org.openide.util.NbBundle.getMessage(OpenFileWithDefaultApplicationJDialog.class,
						"OpenFileWithDefaultApplicationJDialog.openJButton.text_1")); // NOI18N
		this.openJButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				OpenFileWithDefaultApplicationJDialog.this.openJButtonActionPerformed(evt);
			}
		});

		org.openide.awt.Mnemonics.setLocalizedText(this.closeJButton,
				org.openide.util.NbBundle.getMessage(OpenFileWithDefaultApplicationJDialog.class,
						"OpenFileWithDefaultApplicationJDialog.closeJButton.text_1")); // NOI18N
		this.closeJButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				OpenFileWithDefaultApplicationJDialog.this.closeJButtonActionPerformed(evt);
			}
		});

		this.jScrollPane2.setEnabled(false);

		this.jTextArea1.setEditable(false);
		this.jTextArea1.setColumns(20);
		// Line wrap lets a long absolute path break across the 5 rows instead of running past the
		// 20-column width.
		this.jTextArea1.setLineWrap(true);
		this.jTextArea1.setRows(5);
		this.jScrollPane2.setViewportView(this.jTextArea1);

		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		// Horizontally the text area spans the full width. The close and open buttons sit side by
		// side at the left, with a trailing gap taking any extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(this.jScrollPane2)
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(this.closeJButton)
														.addPreferredGap(
																javax.swing.LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(this.openJButton).addGap(0, 0, Short.MAX_VALUE)))
						.addContainerGap()));
		// Vertically the scroll pane takes the spare height, and both buttons share one
		// baseline-aligned row beneath it.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.jScrollPane2)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(this.openJButton).addComponent(this.closeJButton))
						.addContainerGap()));

		// pack sizes the dialog from the preferred sizes, so the 20-column, 5-row text area sets
		// its starting size.
		this.pack();
	}// </editor-fold>//GEN-END:initComponents

	private void closeJButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_closeJButtonActionPerformed
		// Closes without opening anything; the saved file is left as it is.
		this.dispose();
	}// GEN-LAST:event_closeJButtonActionPerformed

	private void openJButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_openJButtonActionPerformed
		// The dialog is disposed only when the file opened; after an IOException it stays open, so
		// the user can retry or close it. Only IOException is reported here, and any other
		// exception from open is not caught. r runs off the event thread, which may wait for it, so
		// the dialog work is posted to the event thread.
		final Runnable r = new Runnable() {
			public void run() {
				try {
					Desktop.getDesktop().open(OpenFileWithDefaultApplicationJDialog.this.fileToOpen);
					EventQueue.invokeLater(OpenFileWithDefaultApplicationJDialog.this::dispose);
				}
				catch (final IOException ex) {
					final NotifyDescriptor nd = new NotifyDescriptor.Message(ex.getMessage(),
							NotifyDescriptor.ERROR_MESSAGE);
					DialogDisplayer.getDefault().notifyLater(nd);
				}
			}
		};
		// Unlike the bundle-driven texts above, this progress label is a fixed English string.
		ProgressUtils.showProgressDialogAndRun(r, "Opening file... Please, wait...");
	}// GEN-LAST:event_openJButtonActionPerformed

	private JButton closeJButton;
	private JScrollPane jScrollPane2;
	private JTextArea jTextArea1;
	private JButton openJButton;
	/**
	 * Set once by the constructor and read only by the open handler's background task.
	 */
	private File fileToOpen = null;
	// End of variables declaration//GEN-END:variables
}
