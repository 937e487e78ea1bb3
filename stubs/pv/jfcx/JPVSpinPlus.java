package pv.jfcx;

/**
 * Stand-in for ProtoView's extended spinner of pv.jfcx, a commercial library that no registry
 * serves: the spinner. Written from the console's callers, not from the maker's code.
 */
public class JPVSpinPlus extends JPVSpin {

    public JPVSpinPlus(int columns) {
        super(columns);
    }
}
