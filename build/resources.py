"""Resources: placeholder until the aapt pipeline lands."""
def build(root):
    pass
