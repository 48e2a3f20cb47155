package com.renvolia.framework.controller.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The plain base of the framework's screens that show no fragments.
 */
public class FrameworkActivity extends AppCompatActivity {
}
