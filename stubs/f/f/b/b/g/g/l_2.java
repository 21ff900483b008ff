// Stand-in for the billing library's internal immutable list (i: the empty one).
package f.f.b.b.g.g;

import java.util.Collections;
import java.util.List;

public final class l_2 {
    public static final List i = Collections.emptyList();
}
