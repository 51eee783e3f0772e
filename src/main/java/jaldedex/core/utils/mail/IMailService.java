package jaldedex.core.utils.mail;

public interface IMailService {
  /**
   * Mails the exception's stack trace to the administrator; message, when not null, comes before it.
   */
  public void sendMailToAdmin(String subject, Throwable exception, String message) throws Exception;
}
