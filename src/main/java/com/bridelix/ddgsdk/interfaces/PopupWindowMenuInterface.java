package com.bridelix.ddgsdk.interfaces;

public interface PopupWindowMenuInterface {
    void choose(String title, String type, int position);
}
