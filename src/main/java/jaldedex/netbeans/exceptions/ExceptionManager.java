/*
 * Turns any throwable into a NetBeans dialog, choosing the path by whether it is a
 * FunctionalException. A functional error is logged and shown as a warning with the exception's
 * own message. Any other throwable is logged, mailed to the administrator when the application
 * config enables it, and shown as an HTML error report. When that report's dialog returns a
 * non-null result, the stack trace is printed and the application exits. Spring injects the config
 * manager and mail service into fields that the getters and setters also expose.
 */
package jaldedex.netbeans.exceptions;

import jaldedex.core.exceptions.FunctionalException;
import jaldedex.core.i18n.IMessage;
import jaldedex.core.i18n.MessagesFactory;
import jaldedex.core.utils.config.ConfigFileException;
import jaldedex.core.utils.config.IConfigFileManager;
import jaldedex.core.utils.mail.IMailService;

import org.openide.DialogDisplayer;
import org.openide.LifecycleManager;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExceptionManager implements IExceptionManager {

  @Autowired
  private IConfigFileManager configFileManager;

  @Autowired
  private IMailService mailService;

  /**
   * Resolved once per instance from the core module; it supplies the dialog titles and the mail
   * subject.
   */
  private final IMessage coreMessage = MessagesFactory.getSingleton().getMessage(MessagesFactory.Module.CORE);

  private final Logger logger = LoggerFactory.getLogger(getClass());

  @Override
  public Object displayDialog(Throwable originalException) {
    // Both branches build nd. result stays null for functional errors, which sends them to the
    // final notify call instead of the exit path.
    NotifyDescriptor nd = null;
    Object result = null;
    final ExceptionJPanel panel = new ExceptionJPanel();
    if (originalException instanceof FunctionalException) {
      panel.setMessage(originalException.getMessage());
      nd = new NotifyDescriptor(panel, this.coreMessage
          .get("ExceptionManager.displayErrorDialog.functionalErrorDialogTitle"),
          NotifyDescriptor.DEFAULT_OPTION, NotifyDescriptor.WARNING_MESSAGE, null, null);
      StringBuilder sb = null;
      // The log text is built only when error logging is enabled, so nothing is assembled
      // otherwise.
      if (this.logger.isErrorEnabled()) {
        sb = new StringBuilder();
        sb.append("Functional exception : \n");
        sb.append(originalException.toString());

        this.logger.error(sb.toString());
      }
    } else {
      Throwable mailException = null;
      StringBuilder sb = null;
      if (this.logger.isErrorEnabled()) {
        sb = new StringBuilder();
        sb.append("Unexpected exception : \n");
        sb.append(originalException.toString());

        this.logger.error(sb.toString());
      }
      // Starts as false, so a ConfigFileException while reading the flag means no mail is sent.
      Boolean acceptSendMail = false;

      // send a mail
      try {
        acceptSendMail =
            this.configFileManager.getApplicationConfigFile().getValueAsBoolean("mail.activated", 1);
      } catch (final ConfigFileException ex) {

        if (this.logger.isErrorEnabled()) {
          sb = new StringBuilder();
          sb.append("Unexpected exception : \n");
          sb.append(ex.toString());

          this.logger.error(sb.toString());
        }
      }

      if (acceptSendMail) {
        try {
          final String applicationName = this.configFileManager.getApplicationConfigFile().get(
              "application.name");
          final String applicationVersion = this.configFileManager.getApplicationConfigFile().get(
              "application.version");
          // These config values fill the subject message's arguments in this order: name first,
          // then version.
          final Object[] messageArguments = new Object[] {applicationName, applicationVersion};
          this.mailService
              .sendMailToAdmin(
                  this.coreMessage.get("ExceptionManager.displayErrorDialog.mailSubjectMessage",
                      messageArguments), originalException, null);
        } catch (final Throwable ex) {
          mailException = ex;
          if (this.logger.isErrorEnabled()) {
            sb = new StringBuilder();
            sb.append("Unexpected exception : \n");
            sb.append(ex.toString());

            this.logger.error(sb.toString());
          }
        }
      }

      final StringBuilder formattedMessage = new StringBuilder();
      formattedMessage.append("<html><b>An unexpected error made the application unstable :</b><br>");
      formattedMessage
          .append("The application is going to shutdown. Please contact your administrator to resolve the problem.<br><br>");

      // Details appear only when the message is null or shorter than 150 characters. A
      // 200-character message skips this block, while a null message or a missing cause is
      // appended as the text null.
      if (null == originalException.getMessage()
          || (null != originalException.getMessage() && originalException.getMessage().length() < 150)) {
        formattedMessage.append("<b>Details of the error :</b><br>");
        formattedMessage.append("Error : ");
        formattedMessage.append(originalException.getMessage());
        formattedMessage.append("<br>");
        formattedMessage.append("Cause : ");
        formattedMessage.append(originalException.getCause());
      }

      // The mail-error section follows the same 150-character rule. It appears only when sending
      // was tried and threw.
      if (null != mailException
          && (null == mailException.getMessage() || (null != mailException.getMessage() && mailException
              .getMessage().length() < 150))) {
        formattedMessage.append("<br><br>");
        formattedMessage.append("<b>Additional information for the administrator (mail error) :</b><br>");
        formattedMessage.append("Error : ");
        formattedMessage.append(mailException.getMessage());
        formattedMessage.append("<br>");
        formattedMessage.append("Cause : ");
        formattedMessage.append(mailException.getCause());
      }
      formattedMessage.append("</html>");
      // The panel's editor uses text/html, so the tags above render as formatting.
      panel.setMessage(formattedMessage.toString());
      nd = new NotifyDescriptor(panel, this.coreMessage
          .get("ExceptionManager.displayErrorDialog.unexpectedErrorDialogTitle"),
          NotifyDescriptor.DEFAULT_OPTION, NotifyDescriptor.ERROR_MESSAGE, null, null);
      // notify blocks until the user dismisses the dialog, then returns the option chosen.
      result = DialogDisplayer.getDefault().notify(nd);

    }
    // Only the unexpected branch sets result. This path prints the stack trace through the
    // NetBeans handler, asks the platform to exit, and returns the chosen option.
    if (null != result) {
      Exceptions.printStackTrace(originalException);
      LifecycleManager.getDefault().exit();
      return result;
    }
    // Functional errors arrive here; their warning dialog is shown and its chosen option is
    // returned.
    return DialogDisplayer.getDefault().notify(nd);
  }

  public IConfigFileManager getConfigFileManager() {
    return this.configFileManager;
  }

  /**
   * The setters let callers replace the injected dependencies directly.
   */
  public void setConfigFileManager(IConfigFileManager configFileManager) {
    this.configFileManager = configFileManager;
  }

  public IMailService getMailService() {
    return this.mailService;
  }

  public void setMailService(IMailService mailService) {
    this.mailService = mailService;
  }


}
