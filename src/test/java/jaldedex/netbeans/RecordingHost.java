package jaldedex.netbeans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.LifecycleManager;
import org.openide.NotifyDescriptor;

/**
 * Stands in for the NetBeans window system in the tests (registered in META-INF/services): records
 * the notified descriptors, answers OK, and counts the exit requests instead of ending the JVM.
 */
public final class RecordingHost {

  public static final List<NotifyDescriptor> notified = new ArrayList<>();

  public static int exits;

  public static void clear() {
    notified.clear();
    exits = 0;
  }

  /** The first component under container, depth first, that matches. */
  public static Component find(Container container, Predicate<Component> matches) {
    for (final Component component : container.getComponents()) {
      if (matches.test(component)) {
        return component;
      }
      final Component inner = component instanceof Container c ? find(c, matches) : null;
      if (null != inner) {
        return inner;
      }
    }
    return null;
  }

  public static class Displayer extends DialogDisplayer {
    @Override
    public Object notify(NotifyDescriptor descriptor) {
      notified.add(descriptor);
      return NotifyDescriptor.OK_OPTION;
    }

    @Override
    public Dialog createDialog(DialogDescriptor descriptor) {
      throw new UnsupportedOperationException();
    }
  }

  public static class Lifecycle extends LifecycleManager {
    @Override
    public void saveAll() {
    }

    @Override
    public void exit() {
      exits++;
    }
  }
}
