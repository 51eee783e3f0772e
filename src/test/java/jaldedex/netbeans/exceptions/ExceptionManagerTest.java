/*
 * Drives the exception manager and checks the outcome through RecordingHost and GreenMail. A
 * FunctionalException yields a warning with no mail and no exit. An unexpected exception mails the
 * administrator, shows an error and requests exit once. Failures of the mail or of the settings
 * are logged and still end in exit.
 */
package jaldedex.netbeans.exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import jaldedex.core.exceptions.FunctionalException;
import jaldedex.core.utils.config.ConfigFileException;
import jaldedex.netbeans.RecordingHost;

import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JEditorPane;
import javax.swing.text.Document;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.openide.NotifyDescriptor;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The exception manager as the application gets it: from a Spring context over jaldedex, with the
 * test application.properties, whose SMTP server is GreenMail.
 */
class ExceptionManagerTest {

  @RegisterExtension
  static final GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

  /**
   * Static, so the scan over jaldedex runs once for the whole class.
   */
  private static final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("jaldedex");

  private final IExceptionManager exceptionManager = context.getBean(IExceptionManager.class);

  @BeforeEach
  void clear() {
    RecordingHost.clear();
  }

  /** The only descriptor shown, checked for its type and title; returns its panel's text. */
  private static String shown(int messageType, String title) throws Exception {
    // Exactly one notification is expected, so a second dialog or a missing one fails here.
    assertEquals(1, RecordingHost.notified.size());
    final NotifyDescriptor descriptor = RecordingHost.notified.get(0);
    assertEquals(messageType, descriptor.getMessageType());
    assertEquals(title, descriptor.getTitle());
    // The descriptor's message is the ExceptionJPanel itself, and its text is read from the first
    // JEditorPane found depth first.
    final ExceptionJPanel panel = (ExceptionJPanel) descriptor.getMessage();
    final Document document = ((JEditorPane) RecordingHost.find(panel, c -> c instanceof JEditorPane)).getDocument();
    return document.getText(0, document.getLength());
  }

  /** What the call logs: slf4j-simple writes to System.err. */
  private static String logged(Runnable call) {
    final PrintStream err = System.err;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush makes each log line reach the buffer before the original stream is restored in
    // finally.
    System.setErr(new PrintStream(out, true));
    try {
      call.run();
    } finally {
      System.setErr(err);
    }
    return out.toString();
  }

  @Test
  void functionalErrorShowsAWarningAndKeepsRunning() throws Exception {
    // The assertion shows that displayDialog hands back the answer of RecordingHost's displayer.
    assertSame(NotifyDescriptor.OK_OPTION,
        this.exceptionManager.displayDialog(new FunctionalException("Amount <b>too high</b>")));
    assertTrue(shown(NotifyDescriptor.WARNING_MESSAGE, "Functional error").contains("too high"));
    // A functional error must neither request exit nor send mail.
    assertEquals(0, RecordingHost.exits);
    assertEquals(0, greenMail.getReceivedMessages().length);
  }

  @Test
  void unexpectedErrorMailsTheAdministratorAndExits() throws Exception {
    this.exceptionManager.displayDialog(new RuntimeException("Disk full"));

    final MimeMessage[] mails = greenMail.getReceivedMessages();
    assertEquals(1, mails.length);
    assertEquals("[test-app 2.5] Unexpected error", mails[0].getSubject());
    assertEquals("admin@localhost", mails[0].getAllRecipients()[0].toString());
    // The mail body carries the stack trace, whose first line is the exception's toString.
    assertTrue(mails[0].getContent().toString().contains("java.lang.RuntimeException: Disk full"));
    final String text = shown(NotifyDescriptor.ERROR_MESSAGE, "Unexpected error");
    assertTrue(text.contains("Disk full"));
    // A successful send leaves the mail-error notice out of the panel.
    assertFalse(text.contains("mail error"));
    assertEquals(1, RecordingHost.exits);
  }

  @Test
  void unexpectedErrorShowsTheMailErrorAndLeavesOutALongMessage() throws Exception {
    // Stopping GreenMail makes the send fail with a connection error, which the manager logs and
    // then reports in the panel.
    greenMail.stop();
    // A 150-character message checks that the panel then leaves out its details section.
    final String log = logged(() -> this.exceptionManager.displayDialog(new RuntimeException("x".repeat(150))));
    assertTrue(log.contains("MailConnectException"));

    final String text = shown(NotifyDescriptor.ERROR_MESSAGE, "Unexpected error");
    assertTrue(text.contains("mail error"));
    assertFalse(text.contains("Details of the error"));
    assertEquals(1, RecordingHost.exits);
  }

  @Test
  void unreadableSettingsAreLoggedAndNoMailIsSent() {
    // Built with new rather than taken from the context, so the failing settings source can be
    // injected through the setter.
    final ExceptionManager manager = new ExceptionManager();
    // IConfigFileManager has a single method, so a lambda that always throws acts as unreadable
    // settings.
    manager.setConfigFileManager(() -> {
      throw new ConfigFileException("settings unreadable", null);
    });
    assertTrue(logged(() -> manager.displayDialog(new RuntimeException("Disk full"))).contains("settings unreadable"));
    // No mail reaches GreenMail, yet exit is still requested once.
    assertEquals(0, greenMail.getReceivedMessages().length);
    assertEquals(1, RecordingHost.exits);
  }
}
