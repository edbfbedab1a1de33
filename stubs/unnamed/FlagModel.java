// Stand-in for a library view model holding one flag.
package unnamed;

public final class FlagModel extends ScreenModel {
    public final boolean flag;

    public FlagModel(boolean flag) {
        this.flag = flag;
    }
}
