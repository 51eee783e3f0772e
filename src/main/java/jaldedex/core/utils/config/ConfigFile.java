/*
 * Wraps a Properties object so that a missing key or a non-numeric flag surfaces as a
 * ConfigFileException instead of null or a NumberFormatException.
 */
package jaldedex.core.utils.config;

import java.util.Properties;

/**
 * Settings read from a properties file.
 */
public class ConfigFile {

  private final Properties properties;

  public ConfigFile(Properties properties) {
    this.properties = properties;
  }

  public String get(String key) throws ConfigFileException {
    final String value = this.properties.getProperty(key);
    if (null == value) {
      throw new ConfigFileException("Missing key in the configuration file : " + key, null);
    }
    return value;
  }

  /**
   * True when the key's value, read as an integer, equals trueValue.
   */
  public boolean getValueAsBoolean(String key, int trueValue) throws ConfigFileException {
    final String value = this.get(key);
    try {
      // Trimming lets " 1 " count as 1. With trueValue 1, "0" gives false and "yes" throws, with
      // the NumberFormatException kept as the cause.
      return Integer.parseInt(value.trim()) == trueValue;
    } catch (final NumberFormatException ex) {
      throw new ConfigFileException("Not a number in the configuration file : " + key + "=" + value, ex);
    }
  }
}
