/*
 * Orders ThankItems by the position of their skuId in a given list of ids; an id missing from that
 * list gets index -1 and sorts before every listed one.
 */
package app.quiz.core.thank;

import com.yugyd.quiz.thank.ThankActivity;

import java.util.Comparator;
import java.util.List;

public class ThankItemComparator implements Comparator {
    public final List mList;

    public ThankItemComparator(ThankActivity activity, List list) {
        mList = list;
    }

    @Override
    public int compare(Object o1, Object o2) {
        ThankItem p1 = (ThankItem) o1;
        ThankItem p2 = (ThankItem) o2;
        int index1 = mList.indexOf(p1.skuId);
        int index2 = mList.indexOf(p2.skuId);

        return (index1 > index2 ? 1 : (index1 < index2 ? -1 : 0));
    }
}
