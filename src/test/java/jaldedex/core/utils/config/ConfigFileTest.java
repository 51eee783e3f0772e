/*
 * Checks getValueAsBoolean over a matching flag, a non-matching number, an absent key and a
 * non-numeric value.
 */
package jaldedex.core.utils.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class ConfigFileTest {

  @Test
  void valueAsBooleanIsTrueOnlyForTheTrueValue() throws Exception {
    final Properties properties = new Properties();
    properties.setProperty("on", "1");
    properties.setProperty("off", "0");
    properties.setProperty("word", "yes");
    final ConfigFile configFile = new ConfigFile(properties);

    assertTrue(configFile.getValueAsBoolean("on", 1));
    // "0" parses fine but differs from trueValue 1, so the result is false rather than an error.
    assertFalse(configFile.getValueAsBoolean("off", 1));
    // The absent key fails in get, and "yes" fails in parseInt, but both reach the caller as
    // ConfigFileException.
    assertThrows(ConfigFileException.class, () -> configFile.getValueAsBoolean("missing", 1));
    assertThrows(ConfigFileException.class, () -> configFile.getValueAsBoolean("word", 1));
  }
}
