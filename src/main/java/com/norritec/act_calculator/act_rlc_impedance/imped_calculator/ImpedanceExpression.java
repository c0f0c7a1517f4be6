/*
 * Holds an impedance expression as a flat token list and evaluates it to a complex impedance.
 * Strings in the list are operators ("+", "/", "//") or brackets, and Resistor, Inductor and
 * Capacitor objects are the components. calculate_nullable copies the list and uses
 * find_bracket_index_nullable and reduceRange to collapse the innermost first bracket pair into
 * one ComplexImpedanceHolder, repeating until none is left, then reduces the rest the same way.
 * Evaluation runs strictly left to right with no operator precedence, and any malformed sequence
 * gives null. set_freq changes the frequency of the stored reactive components in place.
 */
package com.norritec.act_calculator.act_rlc_impedance.imped_calculator;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import app.complex.ComplexImpedanceHolder;
import app.complex.ImpedanceHolder;
import org.apache.commons.math3.complex.Complex;

public class ImpedanceExpression implements Serializable {
    final String tag = "EECAL";
    ArrayList<Object> items = new ArrayList<>(); // String : operator, Resistor, Capacitor, Inductor

    /**
     * Operator codes returned by get_operator_from_string and consumed by cal; opNone (0) also
     * tells reduceRange that a token is not an operator.
     */
    final int opNone = 0;
    final int opDivide = 1;
    final int opParallel = 2;
    final int opAdd = 3;

    double defaultValue = 1;

    public ImpedanceExpression() {

    }

    public int get_item_size() {
        return items.size();
    }

    /**
     * Counts only ImpedanceHolder entries, so operators and brackets are left out; for example, R
     * + ( L // C ) gives 3.
     */
    public int get_component_count() {
        int cnt = 0;
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof ImpedanceHolder) cnt++;
        }
        return cnt;
    }


    /**
     * Builds one of eight preset series or parallel circuits, and any mode outside 0..7 returns an
     * empty expression. The passed objects themselves are stored, so later set_freq calls change
     * the caller's L and C.
     */
    public static ImpedanceExpression get_expression(int mode, Resistor R, Inductor L, Capacitor C) {
        ImpedanceExpression ex = new ImpedanceExpression();
        switch (mode) {
            case 0: //R+C
                ex.add_object(R);
                ex.add_object("+");
                ex.add_object(C);
                break;
            case 1: //R+L
                ex.add_object(R);
                ex.add_object("+");
                ex.add_object(L);
                break;
            case 2: //L+C
                ex.add_object(L);
                ex.add_object("+");
                ex.add_object(C);
                break;
            case 3: //R+L+C
                ex.add_object(R);
                ex.add_object("+");
                ex.add_object(L);
                ex.add_object("+");
                ex.add_object(C);
                break;
            case 4: //R//C
                ex.add_object(R);
                ex.add_object("//");
                ex.add_object(C);
                break;
            case 5: //R//L
                ex.add_object(R);
                ex.add_object("//");
                ex.add_object(L);
                break;
            case 6: //L//C
                ex.add_object(L);
                ex.add_object("//");
                ex.add_object(C);
                break;
            case 7: //R//L//C
                ex.add_object(R);
                ex.add_object("//");
                ex.add_object(L);
                ex.add_object("//");
                ex.add_object(C);
                break;
        }
        return ex;
    }


    public void add_object(Object object) {
        items.add(object);
    }


    /**
     * True when any Capacitor or Inductor is present, which are the only entries whose impedance
     * depends on frequency.
     */
    public boolean is_has_cap_or_ind() {
        boolean b = false;
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);

            if (obj instanceof Capacitor) b = true;
            if (obj instanceof Inductor) b = true;
        }
        return b;
    }

    /**
     * Looks only for the single-slash divide token; the parallel token "//" is a different string
     * and does not count.
     */
    public boolean is_division_found() {
        boolean b = false;
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);

            if (obj instanceof String) {
                String s = (String) obj;
                if (s.compareTo("/") == 0) b = true;
            }
        }
        return b;
    }


    /**
     * Updates each Capacitor and Inductor in place. items.set stores back the same reference, so
     * the only change to the list is the new frequencies.
     */
    public void set_freq(double f) {
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);

            if (obj instanceof Capacitor) {
                Capacitor c = (Capacitor) obj;
                c.set_freq(f);
                items.set(i, c);
            }

            if (obj instanceof Inductor) {
                Inductor l = (Inductor) obj;
                l.set_freq(f);
                items.set(i, l);
            }
        }
    }

    /**
     * Uses an exact string match, so "/" and "//" are told apart; anything else, brackets
     * included, maps to opNone.
     */
    public int get_operator_from_string(String s) {
        int op = opNone;
        if (s.compareTo("/") == 0) op = opDivide;
        if (s.compareTo("//") == 0) op = opParallel;
        if (s.compareTo("+") == 0) op = opAdd;
        return op;
    }

    public Complex calculate_nullable() {
        // Works on a copy so that collapsing ranges never alters items; entries that are not
        // String, Resistor, Inductor or Capacitor are not copied.
        ArrayList<Object> tempList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof String) {
                String str = new String((String) object);
                tempList.add(str);
            } else if (object instanceof Resistor) {
                Resistor R = (Resistor) object;
                tempList.add(R.my_clone());
            } else if (object instanceof Inductor) {
                Inductor L = (Inductor) object;
                tempList.add(L.my_clone());
            } else if (object instanceof Capacitor) {
                Capacitor C = (Capacitor) object;
                tempList.add(C.my_clone());
            }
        }
        boolean is_main_bracket_discovered = false;

        Complex result = new Complex(0, 0);
        boolean is_success = true;
        // Each pass removes one bracket pair, so the loop ends once no "(" is followed by a ")". A
        // failed reduction returns null at once.
        while (!is_main_bracket_discovered) {
            BracketIndex bt = find_bracket_index_nullable(tempList);
            if (bt != null) { // bracket discovered
                //reduce to 1 element i.e ComplexImpedanceHolder
                is_success = reduceRange(tempList, bt, true);
                if (!is_success) return null;
                Log.d(tag, "calculate: bt=" + bt.describe());
            } else {
                is_main_bracket_discovered = true;
            }
        }


        //remaining components , +,/, ComplexImpedanceHolder, Resistor, Capacitor, Inductor
        if (tempList.size() != 1 || !(tempList.get(0) instanceof ComplexImpedanceHolder)) {
            // Collapses the whole remaining list unless it is already a single
            // ComplexImpedanceHolder. Because evaluation is left to right, R10 + R20 // R30 gives
            // (10 + 20) // 30 = 15 Ω, not 10 + (20 // 30).
            BracketIndex bt = new BracketIndex(0, tempList.size() - 1);
            is_success = reduceRange(tempList, bt, false);
            if (!is_success) return null;
        }

        // After a successful reduction, index 0 holds the collapsed result.
        Object object = tempList.get(0);
        if (object instanceof ComplexImpedanceHolder) {
            ComplexImpedanceHolder z = (ComplexImpedanceHolder) object;
            return z.get_impedance();
        }


        return null;
    }

    /**
     * Evaluates list[start..end] left to right and replaces the whole range with one
     * ComplexImpedanceHolder; with isSkipBrackets, the outer "(" and ")" are left out of the
     * evaluation but still removed. It returns false with the list untouched when a non-component
     * stands where a component is expected, a non-operator stands where an operator is expected,
     * or the range ends on an operator.
     */
    private boolean reduceRange(ArrayList<Object> list, BracketIndex bt, boolean isSkipBrackets) {
        boolean is_success = true;

        int state = 1; //State machine executions
        //state=1 : find impedance : complex, resistor, capacitor, inductor
        //state=2 : find operator : + or /
        //state=3 : find impedance : complex, resistor, capacitor, inductor

        int operator = 0;
        Complex result = new Complex(0, 0);
        Complex now_value = new Complex(0, 0);
        int startIdx = bt.start;
        int endIdx = bt.end;

        if (isSkipBrackets) {
            startIdx++;
            endIdx--;
        }
        for (int i = startIdx; i <= endIdx; i++) {
            Object obj = list.get(i);


            ImpedanceHolder imp=null;
            if (obj instanceof ImpedanceHolder) {
                imp = (ImpedanceHolder) obj;
            }

            int now_operator = 0;
            if (obj instanceof String) {
                String s = (String) obj;
                now_operator = get_operator_from_string(s);
            }

            // After the first pair, states 3 and 4 alternate, so R + L + C runs through states 1,
            // 2, 3, 4, 3 and folds each new component into result.
            switch (state) {
                case 1: // find impedance :Complex, Capacitor, Inductor,resistor
                    if (imp == null) return false;
                    result = imp.get_impedance();
                    state = 2;
                    break;
                case 2: // find operator + or /
                    if (now_operator == 0) return false;
                    operator = now_operator;
                    state = 3;
                    break;
                case 3: // find impedance :Complex, Capacitor, Inductor,resistor
                    //now run calculation
                    if (imp == null) return false;
                    result = cal(result, operator, imp.get_impedance());
                    state = 4;
                    break;
                case 4: // find operator + or /
                    if (now_operator == 0) return false;
                    operator = now_operator;
                    state = 3;
                    break;
            }
        }
        // Ending in state 1 means an empty range such as "()", which yields 0 + j0; ending in
        // state 2 or 4 means the last token was a component.
        if (state == 3) return false; // operator with no following component
        ComplexImpedanceHolder result_holder = new ComplexImpedanceHolder(result);

        // Each removal at bt.start shifts the next entry down, so end − start + 1 removals drop
        // exactly the range. For example, [ "(", R10, "+", R20, ")", "//", R30 ] with bt 0..4
        // becomes [ Z30, "//", R30 ].
        for (int i = bt.start; i <= bt.end; i++) {
            list.remove(bt.start);
        }
        list.add(bt.start, result_holder);
        return is_success;
    }


    /**
     * Counts non-overlapping occurrences of ch by restarting the search just after each match; for
     * example, "a//b//c" with "//" gives 2.
     */
    public int findString(String str, String ch) {
        int cnt = 0;
        int pos = 0;
        while (pos != -1) {
            pos = str.indexOf(ch, pos);
            if (pos != -1) {
                pos = pos + ch.length();
                cnt++;
            }

        }
        return cnt;
    }

    /**
     * Compares only the counts of "(" and ")", not their order.
     */
    public boolean is_valid_brackets() {
        boolean is_valid = false;
        int open_bracket_count = 0;
        int close_bracket_count = 0;
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof String) {
                String s = (String) obj;
                if (s.compareTo("(") == 0) open_bracket_count++;
                if (s.compareTo(")") == 0) close_bracket_count++;
            }
        }
        if (open_bracket_count == close_bracket_count) {
            is_valid = true;
        }
        return is_valid;
    }


    /**
     * Joins each String token and each component's formatted value, each followed by a space.
     */
    public String print_info(boolean b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj.getClass() == String.class) {
                String s = (String) obj;
                sb.append(s + " ");
            } else if (obj instanceof ImpedanceHolder) {
                ImpedanceHolder imp_holder = (ImpedanceHolder) obj;
                sb.append(imp_holder.get_impedance_string() + " ");
            }
        }
        return sb.toString();
    }

    /**
     * Lists each entry with its index on its own line; an entry that matches none of the branches
     * gets only its "Item[i] = " prefix.
     */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n");
        for (int i = 0; i < items.size(); i++) {
            sb.append("Item[" + i + "] = ");
            Object obj = items.get(i);
            if (obj.getClass() == String.class) {
                String s = (String) obj;
                sb.append(s + "\r\n");
            } else if (obj instanceof ImpedanceHolder) {
                ImpedanceHolder imp_holder = (ImpedanceHolder) obj;
                sb.append(imp_holder.get_impedance_string() + "\r\n");
            } else if (obj instanceof ComplexImpedanceHolder) {
                ComplexImpedanceHolder imp_holder = (ComplexImpedanceHolder) obj;
                sb.append(imp_holder.get_impedance_string() + "\r\n");
            }
        }
        return sb.toString();
    }

    /**
     * "+" adds the two impedances, "//" gives 1/(1/a + 1/b) (for example, 10 Ω // 10 Ω = 5 Ω), "/"
     * divides a by b, and opNone returns a unchanged. Any other code returns 0 + j0.
     */
    public Complex cal(Complex a, int operator, Complex b) {
        Complex ret = new Complex(0, 0);
        switch (operator) {
            case opNone:
                ret = a;
                break;
            case opAdd:
                ret = a.add(b);
                break;
            case opParallel:
                ret = a.reciprocal().add(b.reciprocal()).reciprocal();
                break;
            case opDivide:
                ret = a.divide(b);
                break;
        }

        return ret;
    }


    public void clear() {
        items.clear();
    }


    /**
     * Each "(" overwrites start, and the first ")" after one stops the scan, so the pair found is
     * the innermost of the first closed group; in ( R + ( L // C ) ) it is 3..7. A ")" before any
     * "(" is ignored, and null means no complete pair was found.
     */
    public BracketIndex find_bracket_index_nullable(ArrayList<Object> list) {
        BracketIndex bt = new BracketIndex();
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof String) {
                String s = (String) obj;
                if (s.compareTo("(") == 0) {
                    bt.setStart(i);
                } else if (s.compareTo(")") == 0) {
                    if (bt.isStartSet()) {
                        bt.setEnd(i);
                        break;
                    }
                }
            }
        }
        if (bt.isComplete()) {
            return bt;
        } else {
            return null;
        }

    }
}
