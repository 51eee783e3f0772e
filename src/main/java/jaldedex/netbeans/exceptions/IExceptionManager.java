/*
 * Reports a throwable to the user in a dialog and returns its result.
 */
package jaldedex.netbeans.exceptions;

public interface IExceptionManager {
  public Object displayDialog(Throwable originalException);
}
