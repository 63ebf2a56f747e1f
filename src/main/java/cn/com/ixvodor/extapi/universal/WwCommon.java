package cn.com.ixvodor.extapi.universal;

public class WwCommon {

    /** Paper with gaps between labels, or with black marks. */
    public enum LabelType {
        spaceLabel, blackMarkLabel
    }

    /** Turn in degrees clockwise: 0, 90, 180 or 270. */
    public enum Oritention {
        Oritention0(0), Oritention90(90), Oritention180(180), Oritention270(270);

        public final int degrees;

        Oritention(int degrees) {
            this.degrees = degrees;
        }
    }

    public enum HorizontalAlignment {
        Left, Center, Right
    }

    public enum VerticalAlignment {
        Top, Center, Bottom
    }

    public enum WwTextFormat {
        wwTextFormatNormal, wwTextFormatShrink
    }

    /** Printer models. */
    public enum DeviceType {
        p30, p31, p50, p51
    }

    /** Why a print did not happen. */
    public enum PrintResult {
        NoLabel, NoDevice, ConnectFailed, PrintFailed
    }
}
