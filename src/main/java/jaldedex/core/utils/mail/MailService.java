/*
 * Builds an SMTP session from the host and port settings and writes a body made of the optional
 * message followed by the exception's stack trace. It then sends that body from the configured
 * sender to the administrator addresses, fetching the settings through the config manager and
 * opening a fresh session on each call.
 */
package jaldedex.core.utils.mail;

import jaldedex.core.utils.config.ConfigFile;
import jaldedex.core.utils.config.IConfigFileManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sends over SMTP with the settings mail.smtp.host, mail.smtp.port, mail.from and mail.admin.
 */
@Component
public class MailService implements IMailService {

  @Autowired
  private IConfigFileManager configFileManager;

  @Override
  public void sendMailToAdmin(String subject, Throwable exception, String message) throws Exception {
    // A missing key makes get throw ConfigFileException before any mail is built or sent.
    final ConfigFile configFile = this.configFileManager.getApplicationConfigFile();
    final Properties properties = new Properties();
    properties.put("mail.smtp.host", configFile.get("mail.smtp.host"));
    properties.put("mail.smtp.port", configFile.get("mail.smtp.port"));

    final StringWriter body = new StringWriter();
    if (null != message) {
      // The blank line separates the caller's text from the trace.
      body.append(message).append("\n\n");
    }
    exception.printStackTrace(new PrintWriter(body));

    final MimeMessage mail = new MimeMessage(Session.getInstance(properties));
    mail.setFrom(new InternetAddress(configFile.get("mail.from")));
    // InternetAddress.parse accepts a comma-separated list, so mail.admin may name several
    // recipients.
    mail.setRecipients(Message.RecipientType.TO, InternetAddress.parse(configFile.get("mail.admin")));
    mail.setSubject(subject);
    mail.setText(body.toString());
    Transport.send(mail);
  }
}
