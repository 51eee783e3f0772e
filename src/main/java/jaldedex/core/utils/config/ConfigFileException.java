/*
 * Checked error for settings that cannot be read or parsed.
 */
package jaldedex.core.utils.config;

public class ConfigFileException extends Exception {

  public ConfigFileException(String message, Throwable cause) {
    super(message, cause);
  }
}
