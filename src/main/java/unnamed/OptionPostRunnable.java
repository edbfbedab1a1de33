package unnamed;

/** Posted on a plan button that had no width yet: draws that plan's label again once it is laid out. */
public final class OptionPostRunnable implements Runnable {
    public final SubscriptionFragment fragment;
    public final int order;

    public OptionPostRunnable(SubscriptionFragment fragment, int order, byte kind) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void run() {
        SubscriptionFragment f = this.fragment;
        if (!f.A()) return;
        String[][] table = f.priceTable;
        f.updateOptionButton(order, table[0][order], table[1][order], table[2][order], table[3][order], table[4][order],
                order == f.selectedOption);
    }
}
