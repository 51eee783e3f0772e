/*
 * Loads application.properties from the classpath on the first getApplicationConfigFile call and
 * keeps the resulting ConfigFile for every later call, so each bean reads the file at most once
 * after a success.
 */
package jaldedex.core.utils.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.stereotype.Component;

/**
 * Reads application.properties from the classpath: the first one found wins.
 */
@Component
public class ConfigFileManager implements IConfigFileManager {

  private ConfigFile applicationConfigFile;

  @Override
  public ConfigFile getApplicationConfigFile() throws ConfigFileException {
    // The field is set only after a successful load, so a failed read throws now and is tried
    // again on the next call.
    if (null == this.applicationConfigFile) {
      final Properties properties = new Properties();
      try (InputStream in = ConfigFileManager.class.getResourceAsStream("/application.properties")) {
        if (null == in) {
          throw new ConfigFileException("application.properties is not on the classpath", null);
        }
        properties.load(in);
      } catch (final IOException ex) {
        throw new ConfigFileException("application.properties cannot be read", ex);
      }
      this.applicationConfigFile = new ConfigFile(properties);
    }
    return this.applicationConfigFile;
  }
}
