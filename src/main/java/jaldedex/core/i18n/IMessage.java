package jaldedex.core.i18n;

public interface IMessage {
  public String get(String key);

  /**
   * The arguments fill the message's {0}, {1}... placeholders in order.
   */
  public String get(String key, Object[] arguments);
}
