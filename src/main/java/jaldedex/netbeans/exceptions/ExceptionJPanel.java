package jaldedex.netbeans.exceptions;

public class ExceptionJPanel extends javax.swing.JPanel {

  /**
   * Creates new form ExceptionJPanel
   */
  public ExceptionJPanel() {
    // The content type must be set after initComponents, which creates jEditorPane1.
    this.initComponents();
    this.jEditorPane1.setContentType("text/html");
    
  }

  /**
   * The text is read as HTML, so characters such as < and & are taken as markup.
   */
  public void setMessage(String message) {
    this.jEditorPane1.setText(message);
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    this.jScrollPane1 = new javax.swing.JScrollPane();
    this.jEditorPane1 = new javax.swing.JEditorPane();

    this.jEditorPane1.setEditable(false);
    this.jScrollPane1.setViewportView(this.jEditorPane1);

    final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Preferred size is 357 by 355; the pane can grow up to Short.MAX_VALUE.
    layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(this.jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 357,
            Short.MAX_VALUE));
    layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(this.jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 355,
            Short.MAX_VALUE));
  }// </editor-fold>//GEN-END:initComponents


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JEditorPane jEditorPane1;
  private javax.swing.JScrollPane jScrollPane1;
  // End of variables declaration//GEN-END:variables
}
