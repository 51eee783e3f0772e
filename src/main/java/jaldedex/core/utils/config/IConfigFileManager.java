package jaldedex.core.utils.config;

public interface IConfigFileManager {
  /**
   * Returns the application settings, read from the classpath resource application.properties.
   */
  public ConfigFile getApplicationConfigFile() throws ConfigFileException;
}
