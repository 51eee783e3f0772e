/*
 * Tests the saved-file dialog directly, without Spring. It covers the dialog's title, its message
 * and Open mnemonic, closing through the Close button or the window frame, and Open on a file that
 * no application handles. Components are located with RecordingHost.find, and RecordingHost,
 * cleared before each test, captures what the dialog notifies.
 */
package jaldedex.netbeans;

import static jaldedex.netbeans.RecordingHost.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openide.NotifyDescriptor;

class OpenFileWithDefaultApplicationJDialogTest {

  @BeforeEach
  void clear() {
    RecordingHost.clear();
  }

  private static JButton button(OpenFileWithDefaultApplicationJDialog dialog, String text) {
    return (JButton) find(dialog, c -> c instanceof JButton b && text.equals(b.getText()));
  }

  @Test
  void showsWhereTheFileWasSavedAndCloses() {
    final File file = new File("report.txt");
    final OpenFileWithDefaultApplicationJDialog dialog = new OpenFileWithDefaultApplicationJDialog(null, false, file);
    assertEquals("File saved", dialog.getTitle());
    assertEquals("File saved successfully to " + file.getAbsolutePath(),
        ((JTextArea) find(dialog, c -> c instanceof JTextArea)).getText());
    assertEquals(KeyEvent.VK_O, button(dialog, "Open").getMnemonic());
    button(dialog, "Close").doClick();
    // isDisplayable turns false once the window is disposed, so this shows that Close disposed the
    // dialog rather than only hiding it.
    assertFalse(dialog.isDisplayable());

    final OpenFileWithDefaultApplicationJDialog closedByFrame = new OpenFileWithDefaultApplicationJDialog(null, false, file);
    // Dispatching WINDOW_CLOSING mimics the title-bar close.
    closedByFrame.dispatchEvent(new WindowEvent(closedByFrame, WindowEvent.WINDOW_CLOSING));
    assertFalse(closedByFrame.isDisplayable());
  }

  @Test
  void openReportsAFileThatNoApplicationOpens() throws Exception {
    // No application is expected to be associated with this suffix, so Open must report a failure.
    final File file = File.createTempFile("empty", ".no-application");
    file.deleteOnExit();
    final OpenFileWithDefaultApplicationJDialog dialog = new OpenFileWithDefaultApplicationJDialog(null, false, file);
    SwingUtilities.invokeAndWait(() -> button(dialog, "Open").doClick());
    // The empty task waits for any work that Open queued on the event thread, so the notification
    // is recorded before the assertions run.
    SwingUtilities.invokeAndWait(() -> { });

    assertEquals(1, RecordingHost.notified.size());
    final NotifyDescriptor descriptor = RecordingHost.notified.get(0);
    assertEquals(NotifyDescriptor.ERROR_MESSAGE, descriptor.getMessageType());
    assertTrue(descriptor.getMessage().toString().contains(file.getName()));
    // The failure is reported without closing the dialog.
    assertTrue(dialog.isDisplayable());
    dialog.dispose();
  }
}
