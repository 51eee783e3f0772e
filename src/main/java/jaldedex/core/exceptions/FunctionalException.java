package jaldedex.core.exceptions;

/**
 * Raised by an application when a business rule is broken; shown to the user as a warning.
 */
public class FunctionalException extends Exception {

  public FunctionalException(String message) {
    super(message);
  }
}
