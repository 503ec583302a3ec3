package com.chat.uikit;

import androidx.appcompat.app.AppCompatActivity;

public class TabActivity extends AppCompatActivity {
}
