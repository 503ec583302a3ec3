package com.chat.login.ui;

import androidx.appcompat.app.AppCompatActivity;

public class WKLoginActivity extends AppCompatActivity {
}
