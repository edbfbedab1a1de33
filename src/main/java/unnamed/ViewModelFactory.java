package unnamed;

/**
 * Builds a screen model chosen by kind and ignores the requested class: kind 0 yields
 * FlagModel(true), any other kind a DefaultModel.
 */
public final class ViewModelFactory implements ModelFactory {

    public final byte kind;

    public ViewModelFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final ScreenModel create(Class cls) {
        switch (this.kind) {
            case 0:
                return new FlagModel(true);
            default:
                return new DefaultModel();
        }
    }
}
