/*
 * Defines the three calls that m_2 forwards to, implemented here by j_2.
 */
package android.support.v4.view.a;

import java.util.List;

interface n_2 {
    List aw();

    Object ax();

    boolean av();
}
