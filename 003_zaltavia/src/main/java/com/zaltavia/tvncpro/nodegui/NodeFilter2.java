/*
 * A filter action that runs NodeGui.applyFilter on a tree node with the stored pattern and flags,
 * and hands the result to the controller's filter to accept. evaluate expects a TreeNode and a
 * Callback2. A null link in the call chain, or a wrongly typed argument, is logged and answered
 * with false, so the node counts as rejected.
 */
package com.zaltavia.tvncpro.nodegui;

final class NodeFilter2 implements ActionHandler
{
  /**
   * Set at construction and shared unchanged by every evaluate call.
   */
  final String pattern;

  final boolean includeChildren;

  final boolean
    matchExact,

    invert;

  private static final String[] strings;

  /**
   * Builds the two log messages, one per exception kind caught in evaluate. Each character is
   * XOR-ed with a key that repeats every five positions.
   */
  static
  {
    final String[] foo = { "", "" };

    for (int barPos = 0; barPos < foo.length; ++barPos)
    {
      final char[] p = foo[barPos].toCharArray();

      for (int i = 0; i < p.length; ++i)
      {
        int mask;

        switch (i % 5)
        {
          case 0:  mask = 112; break;
          case 1:  mask = 35;  break;
          case 2:  mask = 117; break;
          case 3:  mask = 120; break;
          default: mask = 17;  break;
        }

        p[i] = (char)(p[i] ^ mask);
      }

      foo[barPos] = new String(p).intern();
    }

    strings = foo;
  }

  /***
   *   ctor:  creates a new instance using the supplied parameters
   ***/

  NodeFilter2(final String pattern,
               final boolean includeChildren,
               final boolean matchExact,
               final boolean invert)
  {
    this.pattern = pattern;
    this.includeChildren = includeChildren;
    this.matchExact      = matchExact;
    this.invert          = invert;
  }

  /***
   *   ActionHandler implementation for filtering operations.
   ***/

  @Override
  public boolean evaluate(final Object value, final Object addlValue, final Object other)
  {
    try
    {
      // value must be the TreeNode under test, and addlValue the Callback2 that supplies the
      // controller. The third argument is not read.
      final TreeNode node = (TreeNode)(value);
      final Callback2 callback = (Callback2)(addlValue);

      return callback.getController().getFilter().accept
        (NodeGui.applyFilter(node,
                      pattern,
                      callback,
                      includeChildren,
                      matchExact,
                      invert));
    }
    catch (final NullPointerException darkFiber)
    {
      // Reached when the callback, its controller, its filter or anything inside applyFilter
      // yields a null dereference. The message at index 0 is logged.
      NodeGui.logError(strings[0], darkFiber);

      return false;
    }
    catch (final ClassCastException classCasting)
    {
      // A value or addlValue of the wrong type ends here and also returns false, after logging the
      // message at index 1.
      NodeGui.logError(strings[1],
                       classCasting);

      return false;
    }
  }
}
