// Plays the calling application: builds the Spring context over jaldedex and shows one dialog.
// Usage: saved FILE | functional TEXT | unexpected TEXT

import jaldedex.core.exceptions.FunctionalException;
import jaldedex.netbeans.OpenFileWithDefaultApplicationJDialog;
import jaldedex.netbeans.exceptions.IExceptionManager;

import java.io.File;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class Example {

  public static void main(String[] args) throws Exception {
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("jaldedex")) {
      final IExceptionManager exceptionManager = context.getBean(IExceptionManager.class);
      switch (args[0]) {
        case "saved" -> new OpenFileWithDefaultApplicationJDialog(null, true, new File(args[1])).setVisible(true);
        case "functional" -> exceptionManager.displayDialog(new FunctionalException(args[1]));
        case "unexpected" -> exceptionManager.displayDialog(new RuntimeException(args[1]));
        default -> System.err.println("Usage: saved FILE | functional TEXT | unexpected TEXT");
      }
    }
    // A dialog of the platform's fallback can keep the event thread alive: end here.
    System.exit(0);
  }
}
