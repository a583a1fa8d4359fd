package cn.cyrorel.fish;

import androidx.databinding.BindingBuildInfo;

// Empty marker class; only its annotation matters.
@BindingBuildInfo
public class DataBindingMarker {}
