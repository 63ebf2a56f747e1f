package com.selvizo.gis.portvisible.beannew;

/**
 * One choice of the splitter screen's view switch: its name and whether it is the one shown.
 */
public class StClassisBean {
    private Boolean checked = false;
    private String name;

    public StClassisBean(String name, Boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }
}
