package com.chat.login.ui;

import androidx.appcompat.app.AppCompatActivity;

public class PerfectUserInfoActivity extends AppCompatActivity {
}
