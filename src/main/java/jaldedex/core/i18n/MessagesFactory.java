/*
 * Hands out one shared factory whose getMessage loads a module's resource bundle and wraps it in
 * an IMessage. The one-argument get returns the stored text, and the two-argument get fills that
 * text's placeholders through MessageFormat.
 */
package jaldedex.core.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Gives the messages of a module, read from the resource bundle jaldedex/core/i18n/MODULE.
 */
public final class MessagesFactory {

  public enum Module {
    CORE
  }

  private static final MessagesFactory SINGLETON = new MessagesFactory();

  public static MessagesFactory getSingleton() {
    return SINGLETON;
  }

  public IMessage getMessage(Module module) {
    // CORE resolves to the base name jaldedex.core.i18n.CORE, and the bundle is looked up again on
    // every getMessage call.
    final ResourceBundle bundle = ResourceBundle.getBundle("jaldedex.core.i18n." + module.name());
    return new IMessage() {
      @Override
      public String get(String key) {
        return bundle.getString(key);
      }

      @Override
      public String get(String key, Object[] arguments) {
        return MessageFormat.format(bundle.getString(key), arguments);
      }
    };
  }
}
